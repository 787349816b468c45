/*
 * Collects a courier's name, birthday and sex and passes them to UserInfoCardActivity as the next
 * step. The intent sets one of three modes: a phone number alone for a new entry, existing data
 * shown read-only, or existing data with isAnew true for editing and resubmitting. The sex
 * dictionary is requested on start. getDiscover stores the options and checks the button matching
 * any saved data, and the group listener maps later choices to dictionary ids.
 */
package com.drarelio.delivery.major.info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.bean.GetDiscoverBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View{

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.ed_name)
    EditText edName;


    /**
     * Null until loaded data or a radio choice sets it; initNext will not continue while it is
     * empty.
     */
    private String sexTypeDictionaryId;
    /**
     * Comes from the "phone" extra and is replaced by the data's phone when data is passed.
     */
    private String mPhone;
    private List<GetDiscoverBean.DataBean.ChildrenBean> mSexData;
    /**
     * True only when passed data is being edited again. It is false both for read-only data and
     * for a start with a phone number alone.
     */
    private boolean isAnew;
    private CourierInfoBean.DataBean mData;

    /**
     * Starts a new entry with only a phone number, so mData stays null and isAnew is false.
     */
    public static void startAction(Context context,String phone){
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    /**
     * Starts with existing data: isAnew false shows it read-only, while true lets it be edited and
     * passed on.
     */
    public static void startAction(Context context, CourierInfoBean.DataBean dataBean,boolean isAnew) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("data", dataBean);
        intent.putExtra("isAnew",isAnew);
        context.startActivity(intent);
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void initView() {

        mPhone = getIntent().getStringExtra("phone");

        mPresenter.setDiscover("sex");

        mData = (CourierInfoBean.DataBean) getIntent().getSerializableExtra("data");

        isAnew = getIntent().getBooleanExtra("isAnew", false);
        if(mData != null){
            // In read-only mode the next button is hidden, and the name field and both radio
            // buttons are disabled. The date view is only made unclickable.
            if(!isAnew) {
                btnNext.setVisibility(View.GONE);
                edName.setClickable(false);
                edName.setFocusable(false);
                edName.setEnabled(false);
                tvTime.setClickable(false);
                radioButton1.setFocusable(false);
                radioButton1.setClickable(false);
                radioButton1.setEnabled(false);
                radioButton2.setFocusable(false);
                radioButton2.setClickable(false);
                radioButton2.setEnabled(false);
            }

            mPhone = mData.getPhone();
            sexTypeDictionaryId = mData.getSex();


            edName.setText(mData.getName());
            // The stored birthday is shown through DateUtils.getDate.
            tvTime.setText(DateUtils.getDate(mData.getBirthday()));

        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Checks made before the dictionary loads are ignored.
                if(mSexData == null) return;

                if(checkedId == R.id.radio_button1){
                    sexTypeDictionaryId = mSexData.get(0).getDictionaryId();
                }else if(checkedId == R.id.radio_button2){
                    sexTypeDictionaryId = mSexData.get(1).getDictionaryId();
                }

            }
        });

    }

    @Override
    public String getActivityTitle() {
        return "人员资料完善";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @OnClick({R.id.tv_time, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                initTime();
                break;
            case R.id.btn_next:
                initNext();
                break;
        }
    }

    /**
     * Checks the name, the date text and the sex in that order, and stops with a toast at the
     * first empty one.
     */
    private void initNext() {
        String name = edName.getText().toString().trim();
        String time = tvTime.getText().toString().trim();

        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast("请输入姓名");
        }else if(TextUtils.isEmpty(time)){
            ToastUtils.showToast("请选择日期");
        }else if(TextUtils.isEmpty(sexTypeDictionaryId)){
            ToastUtils.showToast("请选择性别");
        }else {

            if (!isAnew) {
                // A midnight time is appended, so "1990-05-01" is sent on as "1990-05-01
                // 00:00:00".
                UserInfoCardActivity.startAction(mActivity, name, time + " 00:00:00", sexTypeDictionaryId, mPhone);

            } else {
                // The passed data is updated in place, and the whole object is forwarded together
                // with isAnew.
                mData.setName(name);
                mData.setBirthday(time + " 00:00:00");
                mData.setPhone(mPhone);
                mData.setSex(sexTypeDictionaryId);

                UserInfoCardActivity.startAction(mActivity, mData, isAnew);
            }
        }
    }

    private void initTime() {
        DialogUtils.getInstance().showTimeDialog(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Two trailing spaces are added here; initNext trims them off before it appends
                // the time.
                tvTime.setText(getTime(date)+"  ");
            }
        });
    }


    /**
     * Formats the date as yyyy-MM-dd with the CHINA locale, creating a new formatter on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Only the children of the first dictionary entry are used. The saved sex checks radioButton1
     * when it equals option 0's id, and otherwise it checks radioButton2.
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

}
