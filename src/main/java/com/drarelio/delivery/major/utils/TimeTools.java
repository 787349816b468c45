/*
 * Formats a millisecond duration as a clock string, either hours:minutes:seconds or
 * minutes:seconds, padding each field below 10 with a leading zero. Leftover milliseconds are
 * truncated, not rounded.
 */
package com.drarelio.delivery.major.utils;

public class TimeTools {

    /**
     * 根据时长 输出时长
     *
     * @param time
     * @return
     */
    public static String getCountTimeByLong(long time) {
        // Example: 3725999 ms gives 3725 s, then 1 hour with 125 s left, then 2 minutes with 5 s
        // left, so the result is "01:02:05". A negative input leaves every field at 0 and gives
        // "00:00:00". Hours are not wrapped at 24, so 90000000 ms gives "25:00:00".
        int totalTime = (int) (time / 1000);//秒
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (3600 <= totalTime) {
            hour = totalTime / 3600;
            totalTime = totalTime - hour * 3600;
        }
        if (60 <= totalTime) {
            minute = totalTime / 60;
            totalTime = totalTime - minute * 60;
        }
        if (0 <= totalTime) {
            second = totalTime;
        }
        StringBuilder sb = new StringBuilder();
        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    public static String getMinuteSecondByLong(long time) {
        // Hours are removed and discarded rather than folded into minutes, so 3725000 ms yields
        // "02:05", the same as 125000 ms, and minutes never exceed 59.
        int totalTime = (int) (time / 1000);//秒
        int minute = 0;
        int second = 0;
        if (3600 <= totalTime) {
            int hour = totalTime / 3600;
            totalTime = totalTime - hour * 3600;
        }
        if (60 <= totalTime) {
            minute = totalTime / 60;
            totalTime = totalTime - minute * 60;
        }
        if (0 <= totalTime) {
            second = totalTime;
        }
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

}
