/*
 * Shows the courier's profile page: a name, an avatar and a fixed menu list. Each time the
 * fragment resumes, it asks the presenter for courier info. The callback stores the data, saves
 * the user id, courier id and push rate to preferences and Constants, and shows a dialog when the
 * account is not enabled. Menu taps are routed by each item's label text, so the labels built in
 * initView and the case strings in initListener must match exactly.
 */
package com.drarelio.delivery.major.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.drarelio.base.adapter.MyAdapter;
import com.drarelio.base.bean.MyListBean;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseFragment;
import com.drarelio.delivery.base.Config;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.base.url.WebUrl;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.info.CompileInfoActivity;
import com.drarelio.delivery.major.my.about.MyAboutActivity;
import com.drarelio.delivery.major.order.MyOrderActivity;
import com.drarelio.delivery.major.pwd.AmendPhoneActivity;
import com.drarelio.delivery.major.report.ReportActivity;
import com.drarelio.delivery.major.utils.dialog.CallListDialog;
import com.drarelio.delivery.major.wallet.MyWalletActivity;
import com.drarelio.delivery.major.web.BaseWebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * MyFragment_ViewBinding assigns these bound fields directly, so they cannot be private.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    private MyAdapter mMyAdapter;
    /**
     * Null until the first courier-info response with data arrives. It is passed as-is to
     * CompileInfoActivity, so tapping the edit entry before then passes null.
     */
    private CourierInfoBean.DataBean mData;

    /**
     * With an empty bundle attached, getArguments returns that bundle rather than null.
     */
    public static Fragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mMyAdapter = new MyAdapter(R.layout.adapter_my);
        rcList.setAdapter(mMyAdapter);

        // The order of entries here sets the on-screen menu order. Each entry pairs an icon with
        // the exact label that initListener switches on.
        List<MyListBean> mList = new ArrayList<>();
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my1), "我的订单"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my3), "我的钱包"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my4), "修改手机号"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my5), "编辑资料"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_8), "用户协议"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_9), "隐私政策"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_about), "关于我们"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my10), "我的客服"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my6), "投诉建议"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my7), "注销账户"));
        mList.add(new MyListBean(getResources().getDrawable(R.drawable.icon_logout), "退出登录"));
        // setNewInstance makes this list the adapter's data.
        mMyAdapter.setNewInstance(mList);

    }

    @Override
    protected void initListener() {
        mMyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The switch compares label strings, so an entry whose label has no matching case
                // does nothing when tapped.
                MyListBean item = mMyAdapter.getItem(position);
                switch (item.getName()) {
                    case "我的订单":
                        MyOrderActivity.startAction(mActivity);
                        break;
                    case "编辑资料":
                        CompileInfoActivity.startAction(mActivity, mData);
                        break;
                    case "我的钱包":
                        MyWalletActivity.startAction(mActivity);
                        break;
                    case "投诉建议":
                        ReportActivity.startAction(mActivity, "1");
                        break;
                    case "关于我们":
                        startActivity(new Intent(mActivity, MyAboutActivity.class));
                        break;
                    case "我的客服":
                        // The dialog's tapped index is used to pick the number from this same
                        // list, so the two must stay in step. Declaring the list final lets the
                        // anonymous listener capture it.
                        final ArrayList<String> strings = new ArrayList<>();
                        strings.add("400 000 0000");
                        new CallListDialog(mActivity, strings, new CallListDialog.onClickListener() {
                            @Override
                            public void onItemClickListener(int index) {
                                Utils.callPhone(mActivity, strings.get(index));
                            }
                        }).show();
                        break;
                    case "修改手机号":
                        // Both this entry and the account-closing one open AmendPhoneActivity,
                        // differing only in the title string passed in.
                        AmendPhoneActivity.startAction(mActivity, "修改手机号");
                        break;
                    case "注销账户":
                        AmendPhoneActivity.startAction(mActivity, "注销账户");
                        break;
                    case "退出登录":
                        // Logout runs only from onConfirm; choosing cancel leaves the current
                        // session in place.
                        DialogUtils.getInstance().showConfirmDialog(mActivity, "", "确定退出当前登录账号吗?", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Constants.LoginOut();
                            }
                        });

                        break;
                    case "用户协议":
                        BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_AGREEMENT, "用户协议");
                        break;
                    case "隐私政策":
                        BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_PRIVACY, "隐私政策");
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so changes made on other screens show when the user
        // returns.
        mPresenter.getCourierInfo();
    }

    @Override
    public void getCourierInfo(CourierInfoBean bean) {
        // A response without data leaves the previous mData, stored ids and displayed name
        // unchanged.
        if (bean.getData() != null) {
            mData = bean.getData();
            // Config.isEnable is shared state. Because this callback runs after every resume, a
            // disabled courier sees the dialog again each time the page returns.
            Config.isEnable = mData.isEnabled();
            if (!Config.isEnable){
                DialogUtils.getInstance().showConfirmDialog2(mActivity);
            }
            // The ids and push rate are written to the user-info store and then mirrored into
            // Constants. This includes the courier id that MapPresenter sends with its order
            // requests.
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_COURIER_ID, mData.getCourierId());
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ID_NAME_KEY_NAME, mData.getUserId());

            SPUtils.init(SPKey.USER_INFO_SP_NAME).putInt(SPKey.PUSH_RATE, mData.getPushRate());

            Constants.sUserId = mData.getUserId();
            Constants.sCourierId = mData.getCourierId();
            Constants.sPushRate = mData.getPushRate();

            tvName.setText(mData.getName());
            GlideLoader.loadHead(mData.getAvatarImgUrl(), imgHead);
        }
    }

}
