/*
 * Centered popup that presents an app update from an UpdateBean and, once confirmed, starts the
 * download and shows its progress in place. An optional update shows a "not now" link and a forced
 * one hides it. Tapping the update button swaps the buttons for a progress bar, registers a
 * progress listener with AppDownloadManager.getInstance(), starts downloadApk and then hands the
 * manager to the caller. The popup closes itself when the reported current bytes equal the total.
 */
package com.drarelio.delivery.major.utils.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.base.bean.UpdateBean;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.MyApplication;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.download.AppDownloadManager;

public class UpdateDialog extends CenterPopupView {

    private final UpdateBean mBean;
    private final onClickListener mOnClickListener;

    public UpdateDialog(Context context, UpdateBean bean, onClickListener onClickListener) {
        super(context);
        this.mBean = bean;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView mTVUpdateText = findViewById(R.id.mTVUpdateText);
        Button mBTNowUpdate = findViewById(R.id.mBTNowUpdate);
        TextView mTVNoUpdate = findViewById(R.id.mTVNoUpdate);
        ProgressBar progressBar = findViewById(R.id.progress);
        TextView tvProgress = findViewById(R.id.tv_progress);
        RelativeLayout rlProgress = findViewById(R.id.rl_progress);

        // mBean and its data must be non-null. The hint message is used both as the dialog text
        // and as the description passed to downloadApk.
        UpdateBean.DataBean data = mBean.getData();
        mTVUpdateText.setText(data.getHintMessage());

        if (!data.isUpdateNow()) {
            //选择升级
            mTVNoUpdate.setVisibility(VISIBLE);
        } else {
            //强制升级
            mTVNoUpdate.setVisibility(GONE);
        }

        //暂不更新
        mTVNoUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //立即更新
        mBTNowUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are hidden once the download starts, so the dialog's own controls
                // can neither start it a second time nor close the popup.
                rlProgress.setVisibility(View.VISIBLE);
                mBTNowUpdate.setVisibility(GONE);
                mTVNoUpdate.setVisibility(GONE);
                AppDownloadManager manager = AppDownloadManager.getInstance();
                // The listener is set before downloadApk is called, so progress reports from the
                // start of the download reach this dialog.
                AppDownloadManager.getInstance().setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                    @Override
                    public void update(int currentByte, int totalByte) {
                        Log.e("update", "currentByte=" + currentByte + "-----totalByte=" + totalByte);
                        // The bar's maximum is set again on every report, so it follows whatever
                        // total the manager reports each time.
                        progressBar.setMax(totalByte);
                        progressBar.setProgress(currentByte);
                        if (currentByte > 0 && totalByte > 0) {
                            // The product is computed as a long because currentByte * 100
                            // overflows int above about 21 MB. For example, 30,000,000 bytes times
                            // 100 is 3,000,000,000, which is past Integer.MAX_VALUE; with a total
                            // of 60,000,000 bytes the text shows 50%.
                            int percent = (int) ((long) currentByte * 100 / totalByte);
                            tvProgress.setText(percent + "%");
                        }

                        // This check also matches when both counts are 0, so a report of that kind
                        // closes the popup.
                        if (currentByte == totalByte) {
                            dismiss();
                        }
                    }
                });
                manager.downloadApk(data.getUpdateUrl(), Utils.getAppName(MyApplication.getContext()), data.getHintMessage());
                if (mOnClickListener != null) {
                    // The caller receives the manager only after the download has been started.
                    mOnClickListener.onUpdateClickListener(manager);
                }
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_update;
    }

    public interface onClickListener {
        void onUpdateClickListener(AppDownloadManager manager);
    }
}
