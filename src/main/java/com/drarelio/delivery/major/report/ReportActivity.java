/*
 * Lets the user write a reason, pick images and submit a report against an object whose id arrives
 * in the launching intent. Each pick replaces the adapter's list and starts uploading every picked
 * image through ChatModel. Each returned id is appended to the shared buffer fileIds, followed by
 * a comma. The submit button reads that buffer, strips the last comma and passes the object id,
 * reason and ids to the presenter, whose success callback shows a toast and closes the screen.
 */
package com.drarelio.delivery.major.report;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.adapter.ImgSelectListAdapter;
import com.drarelio.base.bean.UploadBean;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.major.utils.ChatModel;

import java.util.List;

public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View{
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.btn_next)
    Button btnNext;

    private ImgSelectListAdapter mImgSelectListAdapter;
    private ChatModel chatModel;
    /**
     * Comma-terminated upload ids of the current pick, such as "12,34,". A new buffer replaces it
     * on each pick, and it stays null until the first pick.
     */
    private StringBuffer fileIds;

    private String mReportObjectId;

    /**
     * The id travels as the "reportObjectId" extra, the same key initView reads; a missing extra
     * leaves mReportObjectId null.
     */
    public static void startAction(Context context,String reportObjectId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("reportObjectId",reportObjectId);
        context.startActivity(intent);
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    public void initView() {
        mReportObjectId=getIntent().getStringExtra("reportObjectId");

        chatModel = new ChatModel();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcList.setLayoutManager(linearLayoutManager);
        mImgSelectListAdapter = new ImgSelectListAdapter(mActivity);
        rcList.setAdapter(mImgSelectListAdapter);

        mImgSelectListAdapter.setOnPhotoClickListener(new ImgSelectListAdapter.OpenPhotoClickListener() {
            @Override
            public void OnOpenPhotoClick() {
                // Allows up to 9 images, the count passed here. The result replaces the adapter's
                // whole list, and imgHttp then uploads all of it again, not only the newly added
                // images.
                OpenPhotoUtils.getInstance().startOpenPhoto(ReportActivity.this, 9, PictureConfig.TYPE_IMAGE, true, false, mImgSelectListAdapter.getList(), new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        Log.e("onResult", "onResult");
                        mImgSelectListAdapter.setList(result);
                        imgHttp();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length against 100: for example, 37 characters gives "37/100". This
                // code shows the limit but does not enforce it.
                if(s.toString().length()>0){
                    tvHint.setText(s.toString().length()+"/100");
                }else{
                    tvHint.setText("0/100");
                }
            }
        });
    }

    /**
     * Starts one upload per picked image and collects the returned ids. The loading indicator
     * stays until every upload of this pick has answered, whether it succeeded or failed.
     */
    private void imgHttp() {
        showLoading();
        // A fresh buffer per pick discards ids from the previous pick, even if those uploads are
        // still running.
        if (fileIds != null) {
            fileIds = null;
        }
        fileIds = new StringBuffer();
        // This pick's buffer and count of answered uploads; callbacks of an earlier pick find
        // another buffer in fileIds and are ignored.
        StringBuffer pickIds = fileIds;
        int[] answered = {0};
        List<LocalMedia> list = mImgSelectListAdapter.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                chatModel.uploadFileToML(media.getAndroidQToPath(), new ChatModel.UploadFileListener() {
                    @Override
                    public void onSuccess(UploadBean bean) {
                        if (pickIds != fileIds) {
                            return;
                        }
                        // Ids are appended in completion order, not in picking order; a failed
                        // upload adds nothing, so the buffer can hold fewer ids than images.
                        fileIds.append(bean.getData().getFileUploadId() + ",");
                        // Loading is hidden once every upload of the pick has answered.
                        if (++answered[0] == list.size()) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (pickIds != fileIds) {
                            return;
                        }
                        ToastUtils.showToast(msg);
                        if (++answered[0] == list.size()) {
                            hideLoading();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected String getActivityTitle() {
        return "投诉建议";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        String mReason = edReason.getText().toString();
        if (TextUtils.isEmpty(mReason)) {
            ToastUtils.showToast("请填写举报原因");
            return;
        }
        // The buffer holds whatever ids have arrived by the time of the click.
        if (fileIds != null && !TextUtils.isEmpty(fileIds.toString())) {
            String substring = fileIds.toString().trim();
            // Drops the trailing comma, so "12,34," becomes "12,34". The empty check above
            // guarantees there is at least one character to drop.
            String mFileIds = substring.substring(0,substring.length()-1);
            mPresenter.createReport(mReportObjectId,mReason,mFileIds);
        } else {
            ToastUtils.showToast("请上传照片");
        }
    }

    @Override
    public void reportResult() {
        ToastUtils.showToast("举报成功");
        finish();
    }
}
