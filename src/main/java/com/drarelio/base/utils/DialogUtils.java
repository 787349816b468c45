package com.drarelio.base.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.Calendar;

public class DialogUtils {

    private static final DialogUtils sInstance = new DialogUtils();

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        return sInstance;
    }

    /** A confirm popup; the listener runs only when the confirm button is pressed. */
    public void showConfirmDialog(Activity activity, String title, String content, String cancel, String confirm, OnConfirmListener listener) {
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asConfirm(title, content, cancel, confirm, listener, null, false)
                .show();
    }

    /** The notice that the account is disabled, with one button that only closes it. */
    public void showConfirmDialog2(Activity activity) {
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asConfirm("", "您的账号已被禁用，请联系客服", "", "确定", null, null, true)
                .show();
    }

    /**
     * A date picker starting at today; the picked day (at 00:00 in the device's time zone) goes to
     * the listener.
     */
    public void showTimeDialog(Activity activity, final OnTimeSelectListener listener) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                listener.onTimeSelect(picked.getTime(), view);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
