/*
 * Wraps Android TextToSpeech. The constructor starts the engine, whose setup finishes
 * asynchronously in onInit; speech then queues text, stop interrupts playback and destroy releases
 * the engine. Because destroy sets the field to null, later calls to stop or destroy do nothing.
 */
package com.drarelio.delivery.major.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * Android TextToSpeech类是android自带的Tts转换功能。
 */
public class SpeechUtils {

    private static final String TAG = "ChineseToSpeech";

    private TextToSpeech textToSpeech;

    public SpeechUtils(Context context) {
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On success the locale is set to Locale.CHINA and pitch and rate to 1.0 whether
                // or not that language is available; only a missing or unsupported language
                // produces a toast. Any other status is only logged.
                if (status == TextToSpeech.SUCCESS) {
                    //设置为中文
                    int result = textToSpeech.setLanguage(Locale.CHINA);
                    //尝试设置音调(1 = 正常音调)
                    textToSpeech.setPitch(1.0f);
                    //尝试设置速度(1 = 1倍速)
                    textToSpeech.setSpeechRate(1.0f);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result ==
                            TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(context, "不支持语音朗读", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d(TAG, "status = " + status);
                }
            }
        });

    }

    /**
     * 阅读朗读
     *
     * @param text
     */
    public void speech(String text) {
        // QUEUE_ADD appends to what is already playing instead of cutting it off, so consecutive
        // calls are spoken in order.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
    }

    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public void destroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

}
