/*
 * Lets a courier edit their name, sex, avatar and ID card number, starting from the
 * CourierInfoBean.DataBean passed in the intent. On start it fills the form and asks the presenter
 * for the "sex" dictionary. When that arrives, getDiscover stores the options and checks the radio
 * button that matches the saved sex. Picking a photo uploads it through ChatModel, and the
 * returned upload id replaces fileUploadId. Saving checks the name and ID card, then sends every
 * field along with the birthday and courier id from the passed data, and updateResult closes the
 * screen.
 */
package com.drarelio.delivery.major.info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.bean.UploadBean;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.IdCardUtil;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.Config;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.bean.GetDiscoverBean;
import com.drarelio.delivery.major.utils.ChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CompileInfoActivity extends BaseActivity<CompileInfoPresenter> implements CompileInfoContract.View {

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.btn_save)
    Button btnSave;


    /**
     * Dictionary id of the chosen sex. It starts as the saved value and changes only once the sex
     * options have loaded.
     */
    private String sexTypeDictionaryId;
    /**
     * Avatar file id sent on save: the saved avatar id, or the id from the latest successful
     * upload.
     */
    private String fileUploadId;
    /**
     * Sex options from the dictionary. Index 0 maps to radio_button1 and index 1 to radio_button2,
     * and the list stays null until getDiscover stores it.
     */
    private List<GetDiscoverBean.DataBean.ChildrenBean> mSexData;
    private CourierInfoBean.DataBean mData;
    private ChatModel mChatModel;

    /**
     * Puts the courier data in the intent as a Serializable extra under "data", which initView
     * reads back.
     */
    public static void startAction(Context context, CourierInfoBean.DataBean dataBean) {
        Intent intent = new Intent(context, CompileInfoActivity.class);
        intent.putExtra("data", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected CompileInfoPresenter createPresenter() {
        return new CompileInfoPresenter(this);
    }

    @Override
    public void initView() {

        mChatModel = new ChatModel();

        // This is null when the screen starts without the "data" extra, and the form then starts
        // empty.
        mData = (CourierInfoBean.DataBean) getIntent().getSerializableExtra("data");

        if (mData != null) {
            edName.setText(mData.getName());
            edIdCard.setText(mData.getIdCard());
            sexTypeDictionaryId = mData.getSex();
            fileUploadId = mData.getAvatarImg();
            GlideLoader.loadHead(mData.getAvatarImgUrl(), imgHead);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Checks made before the dictionary arrives are ignored, so sexTypeDictionaryId
                // keeps its saved value.
                if (mSexData == null) return;

                if (checkedId == R.id.radio_button1) {
                    sexTypeDictionaryId = mSexData.get(0).getDictionaryId();
                } else if (checkedId == R.id.radio_button2) {
                    sexTypeDictionaryId = mSexData.get(1).getDictionaryId();
                }
            }
        });

        // The request goes out after the listener is set, so the button that getDiscover checks is
        // also mapped to a dictionary id by the listener.
        mPresenter.setDiscover("sex");

    }

    @Override
    public String getActivityTitle() {
        return "编辑资料";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_compile_info;
    }

    @OnClick({R.id.img_head, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                startOpenPhoto();
                break;
            case R.id.btn_save:
                initSave();
                break;
        }
    }

    /**
     * Checks run in order: an empty name first, then ID card validity through IdCardUtil. Only the
     * first failing check shows its toast, and a failed ID card check also clears the field.
     */
    private void initSave() {

        String name = edName.getText().toString().trim();
        String idCard = edIdCard.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名");
        } else if (!IdCardUtil.isRealIDCard(idCard)) {
            edIdCard.setText("");
            ToastUtils.showToast("请输入正确的身份证");
        } else {

            // When Config.isEnable is false, a confirm dialog is shown and nothing is sent.
            if (!Config.isEnable) {
                DialogUtils.getInstance().showConfirmDialog2(mActivity);
                return;
            }

            // Birthday and courier id cannot be edited on this screen; they are passed unchanged
            // from the data in the intent.
            mPresenter.updateCourierInfo(name, sexTypeDictionaryId, fileUploadId, idCard, mData.getBirthday(), mData.getCourierId());
        }
    }


    private void startOpenPhoto() {
        // Opens the picker for a single image, with a maximum count of 1 and the image media type.
        OpenPhotoUtils.getInstance().startOpenPhoto(mActivity, 1, PictureConfig.TYPE_IMAGE, true, true, null, new OnResultCallbackListener() {
            @Override
            public void onResult(List list) {
                // Only the first picked item is used, and an empty result does nothing.
                if (list.size() > 0) {

                    String path = ((LocalMedia) list.get(0)).getAndroidQToPath();

                    uploadFileToML(path);
                }
            }

            @Override
            public void onCancel() {

            }
        });


    }

    /**
     * On success, the header shows the thumbnail URL and fileUploadId takes the new id, which the
     * next save sends. On failure, only a toast is shown and the previous avatar id stays.
     */
    private void uploadFileToML(String path) {
        mChatModel.uploadFileToML(path, new ChatModel.UploadFileListener() {
            @Override
            public void onSuccess(UploadBean bean) {
                GlideLoader.loadHead(bean.getData().getThumbnailUrl(),imgHead);
                fileUploadId = bean.getData().getFileUploadId();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Only the children of the first dictionary entry are used; an empty response leaves mSexData
     * null and checks nothing. For example, if the saved sex equals option 0's id, radioButton1 is
     * checked. Any other value, including null, checks radioButton2.
     */
    @Override
    public void getDiscover(GetDiscoverBean bean) {
        if (bean.getData().size() > 0) {
            mSexData = bean.getData().get(0).getChildren();
        } else return;


        if (mData != null) {

            if (mSexData.get(0).getDictionaryId().equals(mData.getSex())) {
                radioButton1.setChecked(true);
            } else {
                radioButton2.setChecked(true);
            }
        }
    }

    /**
     * The presenter calls this after a successful update; it confirms with a toast and closes the
     * screen.
     */
    @Override
    public void updateResult() {
        ToastUtils.showToast("更改成功");
        finish();
    }
}
