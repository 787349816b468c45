/*
 * Collects a courier's ID-card number and three photos (ID front, ID back, health certificate),
 * uploads each picked photo, and submits the profile through the presenter as a create or an
 * update. The screen starts in one of two ways: with name, birthday, sex key and phone from an
 * earlier step, or with an existing courier record that prefills every field. In the second case
 * the form is read-only unless isAnew is set. Tapping a photo area records its slot in imgClick,
 * opens the picker and uploads the first picked file via ChatModel; the upload callback then fills
 * that slot's id and thumbnail URL. On success the presenter calls createCourierResult, which
 * closes this screen and earlier ones.
 */
package com.drarelio.delivery.major.info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.drarelio.base.bean.UploadBean;
import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.IdCardUtil;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.login.LoginActivity;
import com.drarelio.delivery.major.schedule.LookScheduleActivity;
import com.drarelio.delivery.major.utils.ChatModel;

import java.util.List;

public class UserInfoCardActivity extends BaseActivity<UserInfoCardPresenter> implements UserInfoCardContract.View {
    @BindView(R.id.ed_card)
    EditText edCard;
    @BindView(R.id.img_card_front)
    ImageView imgCardFront;
    @BindView(R.id.rl_card_front)
    RelativeLayout rlCardFront;
    @BindView(R.id.img_card_back)
    ImageView imgCardBack;
    @BindView(R.id.rl_card_back)
    RelativeLayout rlCardBack;
    @BindView(R.id.img_health)
    ImageView imgHealth;
    @BindView(R.id.rl_health)
    RelativeLayout rlHealth;
    @BindView(R.id.btn_next)
    TextView btnNext;
    /**
     * Personal fields taken from the intent or from the existing record. They are passed unchanged
     * to the presenter on submit.
     */
    private String mName;
    private String mTime;
    private String mSexKey;
    private String mPhone;
    private ChatModel mChatModel;
    /**
     * Upload ids of the three photos as returned by the upload service. These ids, not the URLs,
     * are what gets submitted, and each must be non-empty before submit goes ahead.
     */
    private String idCardImg;
    private String idCardImgBack;
    private String healthyCardImg;

    /**
     * Selects which photo slot the next finished upload fills. It is set just before the picker
     * opens, so its value when the callback runs decides the target.
     */
    private int imgClick = 0;//1:正面, 2:反面, 3:健康证
    /**
     * Thumbnail URLs used only by the full-screen viewers. An empty URL makes the matching look
     * button do nothing.
     */
    private String mIdCardUrl;
    private String mIdCardBackUrl;
    private String mHealthUrl;

    private String mCourierId;
    /**
     * When false, submit creates a new courier. When true, submit sends an update that carries
     * mCourierId. The five-argument entry never sets it, so that path always creates.
     */
    private boolean isAnew;

    /**
     * Entry for a new courier. The details gathered on the earlier screen go in as string extras
     * and are read back in initView.
     */
    public static void startAction(Context context, String name, String time, String sexKey, String phone) {
        Intent intent = new Intent(context, UserInfoCardActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("time", time);
        intent.putExtra("sexKey", sexKey);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Entry with an existing record, passed as a Serializable extra. With isAnew false the form is
     * view-only; with true it is editable and submit sends an update.
     */
    public static void startAction(Context context, CourierInfoBean.DataBean data,boolean isAnew) {
        Intent intent = new Intent(context, UserInfoCardActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("isAnew", isAnew);//是否能修改
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info_card;
    }

    @Override
    protected UserInfoCardPresenter createPresenter() {
        return new UserInfoCardPresenter(this);
    }

    @Override
    public String getActivityTitle() {
        return "人员资料完善";
    }

    @Override
    public void initView() {
        mChatModel = new ChatModel();
        mName = getIntent().getStringExtra("name");
        mTime = getIntent().getStringExtra("time");
        mSexKey = getIntent().getStringExtra("sexKey");
        mPhone = getIntent().getStringExtra("phone");
        // When a record is present, its values replace the name, time, sex and phone extras read
        // above.
        CourierInfoBean.DataBean data = (CourierInfoBean.DataBean) getIntent().getSerializableExtra("data");
        isAnew = getIntent().getBooleanExtra("isAnew", false);
        if (data != null) {
            // View-only mode hides submit and disables the photo areas and the ID field so nothing
            // can change.
            if (!isAnew) {
                btnNext.setVisibility(View.GONE);
                rlCardBack.setClickable(false);
                rlCardFront.setClickable(false);
                rlHealth.setClickable(false);
                edCard.setFocusable(false);
                edCard.setClickable(false);
                edCard.setEnabled(false);
            }
            mName = data.getName();
            mTime = data.getBirthday();
            mSexKey = data.getSex();
            mPhone = data.getPhone();

            // Seeds both the upload ids and the URLs, so an edit can be submitted without
            // uploading each photo again.
            healthyCardImg = data.getHealthyCardImg();
            idCardImg = data.getIdCardImg();
            idCardImgBack = data.getIdCardImgBack();
            mIdCardUrl = data.getIdCardImgUrl();
            mIdCardBackUrl = data.getIdCardImgBackUrl();
            mHealthUrl = data.getHealthyCardImgUrl();

            GlideLoader.load(data.getIdCardImgUrl(), imgCardFront);
            GlideLoader.load(data.getIdCardImgBackUrl(), imgCardBack);
            GlideLoader.load(data.getHealthyCardImgUrl(), imgHealth);
            edCard.setText(data.getIdCard());
            mCourierId = data.getCourierId();

        }

    }

    @OnClick({R.id.tv_look, R.id.tv_look2, R.id.tv_look3, R.id.btn_next, R.id.rl_card_front, R.id.rl_card_back, R.id.rl_health})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                // Returns early when no photo has been uploaded or loaded for this slot.
                if (TextUtils.isEmpty(mIdCardUrl)) return;
                new XPopup.Builder(mActivity)
                        .asImageViewer(imgCardFront, mIdCardUrl, new SmartGlideImageLoader())
                        .show();
                break;
            case R.id.tv_look2:
                if (TextUtils.isEmpty(mIdCardBackUrl)) return;
                new XPopup.Builder(mActivity)
                        .asImageViewer(imgCardBack, mIdCardBackUrl, new SmartGlideImageLoader())
                        .show();
                break;
            case R.id.tv_look3:
                if (TextUtils.isEmpty(mHealthUrl)) return;
                new XPopup.Builder(mActivity)
                        .asImageViewer(imgHealth, mHealthUrl, new SmartGlideImageLoader())
                        .show();
                break;
            case R.id.btn_next:
                initNext();
                break;
            case R.id.rl_card_front:
                // Each photo area records its slot before opening the picker. Choosing a different
                // area before an upload finishes changes which slot that upload fills.
                imgClick = 1;
                startOpenPhoto();
                break;
            case R.id.rl_card_back:
                imgClick = 2;
                startOpenPhoto();
                break;
            case R.id.rl_health:
                imgClick = 3;
                startOpenPhoto();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: ID number format (the field is cleared
     * when invalid), then health certificate, then ID front, then ID back. For example, a valid
     * number with no photos at all shows only the health-certificate prompt.
     */
    private void initNext() {
        String edCardStr = edCard.getText().toString().trim();
        if (!IdCardUtil.isRealIDCard(edCardStr)) {
            edCard.setText("");
            ToastUtils.showToast("请输入正确的身份证");
            return;
        }

        if (TextUtils.isEmpty(healthyCardImg)) {
            ToastUtils.showToast("请选择健康证明");
            return;
        }
        if (TextUtils.isEmpty(idCardImg)) {
            ToastUtils.showToast("请选择身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(idCardImgBack)) {
            ToastUtils.showToast("请选择身份证反面照");
            return;
        }
        // isAnew alone picks the call. An editable existing record sends its courier id;
        // everything else creates a new courier.
        if (!isAnew)
            mPresenter.createCourier(mTime, healthyCardImg, edCardStr, idCardImg, idCardImgBack, mName, mPhone, mSexKey);
        else
            mPresenter.updateCourierInfo(mTime, healthyCardImg, edCardStr, idCardImg, idCardImgBack, mName, mPhone, mSexKey, mCourierId);
    }

    private void startOpenPhoto() {
        OpenPhotoUtils.getInstance().startOpenPhoto(mActivity, 1, PictureConfig.TYPE_IMAGE, true, false, null, new OnResultCallbackListener() {
            @Override
            public void onResult(List result) {
                // An empty result list means nothing was chosen. Only the first item's real path
                // is uploaded.
                if (result.size() > 0) {
                    String realPath = ((LocalMedia) result.get(0)).getRealPath();
                    uploadFileToML(realPath);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void uploadFileToML(String localPath) {
        // Loading stays visible until one of the two upload callbacks hides it.
        showLoading();
        mChatModel.uploadFileToML(localPath, new ChatModel.UploadFileListener() {
            @Override
            public void onSuccess(UploadBean result) {
                // Any imgClick value other than 1 or 2, including 3 and the initial 0, fills the
                // health-certificate slot.
                if (imgClick == 1) {
                    //身份证正面照
                    idCardImg = result.getData().getFileUploadId();
                    mIdCardUrl = result.getData().getThumbnailUrl();
                    GlideLoader.load(result.getData().getThumbnailUrl(), imgCardFront);
                } else if (imgClick == 2) {
                    //身份证反面照
                    mIdCardBackUrl = result.getData().getThumbnailUrl();
                    idCardImgBack = result.getData().getFileUploadId();
                    GlideLoader.load(result.getData().getThumbnailUrl(), imgCardBack);
                } else {
                    //健康证明
                    healthyCardImg = result.getData().getFileUploadId();
                    mHealthUrl = result.getData().getThumbnailUrl();
                    GlideLoader.load(result.getData().getThumbnailUrl(), imgHealth);
                }
                hideLoading();
            }

            @Override
            public void onError(String result) {
                hideLoading();
                // The error text is shown as given, and the slot keeps its previous id and URL.
                ToastUtils.showToast(result);
            }
        });
    }

    @Override
    public void createCourierResult() {
        // Closes the earlier screens of this flow tracked by AppManager before finishing itself,
        // so back navigation does not return to them. Both create and update end here.
        AppManager.getAppManager().finishActivity(UserInfoActivity.class);
        AppManager.getAppManager().finishActivity(LookScheduleActivity.class);
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        finish();
    }
}
