/*
 * Shows one express delivery order on a map screen and drives it from accepting, through pick-up,
 * to completion. initView reads the order id, wires up the list and the route search, and asks the
 * presenter for details. getDistributionDetails then fills the screen by status, starts a
 * countdown and searches a cycling route between the first two stops, which onGetBikingRouteResult
 * draws. The title and button texts double as state: clicks compare them to choose the action.
 * Navigation runs through the shared BikeNavigateHelper singleton: engine init, then route
 * planning, then BNaviGuideActivity.
 */
package com.drarelio.delivery.major.map;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.adapter.MapItemAdapter;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;
import com.drarelio.delivery.major.utils.SpeechUtils;
import com.drarelio.delivery.major.utils.TimeTools;
import com.drarelio.delivery.major.utils.dialog.CallPhoneDialog;
import com.drarelio.delivery.major.utils.dialog.RegisterSuccessDialog;
import com.drarelio.delivery.major.utils.dialog.TakeCodeDialog;

import java.util.List;

/**
 * Implements both the presenter's view callbacks and the route search listener, so server replies
 * and search results both arrive on this activity.
 */
public class MapActivity extends BaseActivity<MapPresenter> implements OnGetRoutePlanResultListener, MapContract.View {

    private String TAG = "MapActivity";
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.rc_send)
    RecyclerView rcSend;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private MapItemAdapter mMapItemAdapter;
    private BaiduMap mBaidumap = null;
    private RoutePlanSearch mSearch = null;    // 搜索模块
    private RouteLine mRouteLine = null; //路线数据
    private LatLng mDeliveryStartPt; //发货地
    private LatLng mDeliveryEndPt; //收货地
    private LatLng mStartPt; //导航起点
    private LatLng mEndPt; //要导航到的位置
    @BindView(R.id.tv_payDate)
    TextView tvPayDate;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_productNames)
    TextView tvProductNames;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.tv_right_title)
    TextView TvRightTitle;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    /**
     * Only one countdown is live at a time. getDistributionDetails cancels the old one before
     * starting a new one, and onDestroy cancels the last one.
     */
    private CountDownTimer mCountDownTimer;
    private String mExpressOrderId;
    /**
     * Null until the first details response arrives. It is sent with the accept, complete and
     * pick-up requests.
     */
    String mPayOrderId;
    /**
     * Row index of the item whose pick-up dialog was last confirmed. updatePickUp marks that row
     * once the server replies.
     */
    private int mPickUpPosition;
    /**
     * Created anew for every route plan and used by the TTS player callback to speak navigation
     * prompts.
     */
    private SpeechUtils mSpeechUtils;
    /**
     * Filled only for status 2 orders and passed to the call dialog.
     */
    private String mUserPone;
    private String mUserName;

    /**
     * Launches the screen. The order id travels as the expressOrderId extra, which initView reads
     * back.
     */
    public static void startAction(Context mContext, String expressOrderId) {
        Intent intent = new Intent(mContext, MapActivity.class);
        intent.putExtra("expressOrderId", expressOrderId);
        mContext.startActivity(intent);
    }

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public void initView() {
        // Without an id no details are requested, and the screen keeps its layout defaults.
        mExpressOrderId = getIntent().getStringExtra("expressOrderId");

        rcSend.setLayoutManager(new LinearLayoutManager(mActivity));
        mMapItemAdapter = new MapItemAdapter(R.layout.adapter_map_item);
        rcSend.setAdapter(mMapItemAdapter);

        mBaidumap = mMapView.getMap();
        // Results of bikingSearch arrive only through onGetBikingRouteResult, so the listener is
        // set before any search can run.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        initMapView();

        if (!TextUtils.isEmpty(mExpressOrderId)) {
            mPresenter.getDistributionDetails(mExpressOrderId);
        }

        // Only the take button in each row is clickable. Its dialog shows the item's pick-up code
        // and, on next, reports the pick-up with the item id and the order's pay id.
        mMapItemAdapter.addChildClickViewIds(R.id.tv_take);
        mMapItemAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_take) {
                // Stored here because the server reply arrives later in updatePickUp, which needs
                // to know which row to mark.
                mPickUpPosition = position;
                String pickUpCode = mMapItemAdapter.getItem(position).getPickUpCode();
                String expressOrderPickUpId = mMapItemAdapter.getItem(position).getExpressOrderPickUpId();
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(new TakeCodeDialog(mActivity, pickUpCode, new TakeCodeDialog.onClickNext() {
                            @Override
                            public void onClick() {
                                // The title flips to delivery navigation in updatePickUp, once the
                                // server has accepted the pick-up.
                                mPresenter.updatePickUp(expressOrderPickUpId, mPayOrderId);
                            }
                        }))
                        .show();
            }
        });
    }

    @Override
    public void getDistributionDetails(DistributionDetailsBean distributionDetailsBean) {
        // A response without data leaves the screen unchanged.
        if (distributionDetailsBean.getData() != null) {
            DistributionDetailsBean.DataBean data = distributionDetailsBean.getData();
            mPayOrderId = data.getPayOrderId();
            tvPayDate.setText(DateUtils.getDateTime(data.getPayDate()));
            if (TextUtils.isEmpty(data.getRemarks())) {
                llRemarks.setVisibility(View.GONE);
            } else {
                llRemarks.setVisibility(View.VISIBLE);
                tvRemarks.setText(data.getRemarks());
            }

            // Status 1 offers accepting the order. Status 2 offers completing it, with a call
            // button and a countdown. Any other status hides the action layout and the countdown.
            if (data.getStatus().equals("1")) {
                TvRightTitle.setVisibility(View.GONE);
                llLayout.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setText("我要接单");
                llCountDown.setVisibility(View.GONE);
            } else if (data.getStatus().equals("2")) {
                mUserName = data.getUserName();
                mUserPone = data.getUserPone();
                llLayout.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                TvRightTitle.setVisibility(View.VISIBLE);
                tvCall.setVisibility(View.VISIBLE);
                btnNext.setText("完成订单");
                llCountDown.setVisibility(View.VISIBLE);
                // Time left until the expected delivery time. For example, an expected time 10
                // minutes ahead gives 600000 ms, and the timer ticks once a second down to zero. A
                // time already past shows the overtime text at once.
                long expectedTime = DateUtils.getStringToDate(data.getExpectedTime());
                long leftTime = expectedTime - System.currentTimeMillis();
                // A reload replaces the countdown of the previous load.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                if (leftTime > 0) {
                    mCountDownTimer = new CountDownTimer(leftTime, 1000) {
                        public void onTick(long millisUntilFinished) {
                            tvCountDown.setText(TimeTools.getMinuteSecondByLong(millisUntilFinished));
                        }

                        public void onFinish() {
                            tvCountDown.setText("已超时");
                        }
                    }.start();
                } else {
                    tvCountDown.setText("已超时");
                }
            } else {
                TvRightTitle.setVisibility(View.GONE);
                llLayout.setVisibility(View.GONE);
                llCountDown.setVisibility(View.GONE);
            }
            tvMoney.setText("¥ " + data.getExpressPrice());
            List<DistributionDetailsBean.DataBean.ExpressOrderPickUpResponsesBean> expressOrderPickUpResponses = data.getExpressOrderPickUpResponses();
            if (expressOrderPickUpResponses != null && expressOrderPickUpResponses.size() > 0) {
                for (int i = 0; i < expressOrderPickUpResponses.size(); i++) {
                    // Each row is flagged as underway only when the order is in status 2.
                    expressOrderPickUpResponses.get(i).setUnderway(data.getStatus().equals("2"));
                }
                // The title is chosen from the first row alone: not yet picked up gives pick-up
                // navigation, otherwise delivery navigation. The click handlers later compare
                // against this text.
                TvRightTitle.setText(!expressOrderPickUpResponses.get(0).isPickUp() ? "取货导航" : "送货导航");
            }
            mMapItemAdapter.setNewInstance(expressOrderPickUpResponses);
            tvProductNames.setText(data.getProductNames());
            // The route needs two points, so with fewer than two items no search runs. The
            // delivery points then stay null, and the navigation title does nothing.
            if (expressOrderPickUpResponses != null && expressOrderPickUpResponses.size() >= 2) {
                // Stops are stored as "longitude,latitude" strings. The first two rows become the
                // route's start and end.
                searchButtonProcess(expressOrderPickUpResponses.get(0).getLongitudeLatitude(), expressOrderPickUpResponses.get(1).getLongitudeLatitude());
            }
        }
    }

    @Override
    public void grabResult() {
        // After a successful accept, the details are reloaded so that the layout follows the
        // order's new status.
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new RegisterSuccessDialog(mActivity, "接单成功"))
                .show();

        mPresenter.getDistributionDetails(mExpressOrderId);
    }

    @Override
    public void completedResult() {
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new RegisterSuccessDialog(mActivity, "订单已完成"))
                .show();
        // Same reload as after accepting, so the new status reshapes the screen.
        mPresenter.getDistributionDetails(mExpressOrderId);
    }

    @Override
    public void updatePickUp() {
        // Called after the server confirms a pick-up. The title becomes delivery navigation, which
        // also unlocks completing the order, and the stored row is redrawn as picked up.
        TvRightTitle.setVisibility(View.VISIBLE);
        TvRightTitle.setText("送货导航");
        mMapItemAdapter.getItem(mPickUpPosition).setPickUp(true);
        mMapItemAdapter.notifyItemChanged(mPickUpPosition);
    }

    @Override
    public String getActivityTitle() {
        return "订单详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    /**
     * Ambiguous addresses are tested first and need a non-null result. A null result or no route
     * shows the not-found toast. Only NO_ERROR with at least one line draws anything, using the
     * first line. Any other error code leaves the map as it is.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            Toast.makeText(mActivity, "起终点或途经点地址有岐义，通过result.getSuggestAddrInfo()接口获取建议查询信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(mActivity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<BikingRouteLine> routeLines = result.getRouteLines();
            if (routeLines != null && routeLines.size() > 0) {
                mRouteLine = routeLines.get(0);
                updateRouteResult();
            }
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_call, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The button text set in getDistributionDetails decides the action, so those
                // strings and these comparisons must stay identical.
                if (btnNext.getText().toString().trim().equals("我要接单")) {
                    mPresenter.grabExpressOrder(mExpressOrderId, mPayOrderId);
                } else {
                    // Completing is refused while the title still reads pick-up navigation, that
                    // is, before the first row was picked up or a pick-up was confirmed in this
                    // session.
                    if (TvRightTitle.getText().toString().trim().equals("取货导航")) {
                        ToastUtils.showToast("当前未取货,无法完成订单");
                        return;
                    }
                    mPresenter.orderCompleted(mExpressOrderId, mPayOrderId);
                }
                break;
            case R.id.tv_call:
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(new CallPhoneDialog(mUserPone, mUserName, mActivity))
                        .show();
                break;
            case R.id.tv_right_title:
                // With fewer than two stops no route was searched and there is nowhere to navigate.
                if (mDeliveryEndPt == null) {
                    break;
                }
                if (TvRightTitle.getText().toString().trim().equals("取货导航")) {
                    // Pick-up navigation runs from the location stored in Constants to the first
                    // stop. Delivery navigation runs from the first stop to the second, not from
                    // the current location.
                    mStartPt = new LatLng(Constants.mUserLatitude, Constants.mUserLongitude);
                    mEndPt = mDeliveryStartPt;
                } else {
                    mStartPt = mDeliveryStartPt;
                    mEndPt = mDeliveryEndPt;
                }
                // Both points are set before startLocal, because routePlanWithBikeParam reads them
                // only after the engine reports ready.
                startLocal();
                break;
        }
    }

    /**
     * Starts the cycling navigation engine asynchronously. Route planning happens only in the
     * success callback, and a failed init is undone with unInitNaviEngine. Exceptions thrown by
     * the init call are only logged, so the user sees nothing.
     */
    private void startLocal() {
        Log.d(TAG, "startBikeNavi");
        try {
            BikeNavigateHelper.getInstance().initNaviEngine(this, new IBEngineInitListener() {
                @Override
                public void engineInitSuccess() {
                    Log.d(TAG, "BikeNavi engineInitSuccess");
                    routePlanWithBikeParam();
                }

                @Override
                public void engineInitFail() {
                    Log.d(TAG, "BikeNavi engineInitFail");
                    BikeNavigateHelper.getInstance().unInitNaviEngine();
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "startBikeNavi Exception");
            e.printStackTrace();
        }
    }

    private void routePlanWithBikeParam() {
        // The params take mStartPt and mEndPt as they are at this moment; vehicle(1) is passed as
        // given.
        BikeNaviLaunchParam param = new BikeNaviLaunchParam().stPt(mStartPt).endPt(mEndPt).vehicle(1);
        // The previous run's SpeechUtils is released before it is replaced.
        if (mSpeechUtils != null) {
            mSpeechUtils.destroy();
        }
        mSpeechUtils = new SpeechUtils(mActivity);
        // The navigator's spoken prompts are routed to SpeechUtils, and the callback always
        // returns 0.
        BikeNavigateHelper.getInstance().setTTsPlayer(new IBTTSPlayer() {
            @Override
            public int playTTSText(String speech, boolean isQueue) {
                mSpeechUtils.speech(speech);
                return 0;
            }
        });
        BikeNavigateHelper.getInstance().routePlanWithParams(param, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {

            }

            @Override
            public void onRoutePlanSuccess() {
                // The guide screen relies on this successful plan being held by the shared helper
                // singleton. A started or failed plan does nothing here.
                Intent intent = new Intent(mActivity, BNaviGuideActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(BikeRoutePlanError bikeRoutePlanError) {

            }
        });
    }

    private void updateRouteResult() {
        // Each drawing creates a new overlay and makes it the map's marker click listener. The map
        // itself was cleared earlier in searchButtonProcess.
        MyBikingRouteOverlay overlay = new MyBikingRouteOverlay(mBaidumap);
        mBaidumap.setOnMarkerClickListener(overlay);
        overlay.setData((BikingRouteLine) mRouteLine);
        overlay.addToMap();
        overlay.zoomToSpanPaddingBounds(100, 200, 100, 1200);
    }

    private void searchButtonProcess(String deliveryLongitudeLatitude, String deliveryDetailLongitudeLatitude) {
        // Each string is "longitude,latitude", so index 1 is the latitude: "116.40,39.90" gives
        // LatLng(39.90, 116.40). An entry without a comma throws an index exception here.
        String[] startParts = deliveryLongitudeLatitude.split(",");
        String[] endParts = deliveryDetailLongitudeLatitude.split(",");
        // Clearing first removes the previous route before a reload draws again.
        mBaidumap.clear();
        mDeliveryStartPt = new LatLng(Double.valueOf(startParts[1]), Double.valueOf(startParts[0]));
        // The navigation title uses these stored points later.
        mDeliveryEndPt = new LatLng(Double.valueOf(endParts[1]), Double.valueOf(endParts[0]));
        PlanNode stNode = PlanNode.withLocation(mDeliveryStartPt);
        PlanNode enNode = PlanNode.withLocation(mDeliveryEndPt);
        BikingRoutePlanOption mOption = new BikingRoutePlanOption().from(stNode).to(enNode);
        // ridingType(1) is passed as given. The result comes back through onGetBikingRouteResult.
        mOption.ridingType(1);
        mSearch.bikingSearch(mOption);
    }

    /**
     * Route overlay that only swaps in this app's start and end marker icons.
     */
    private static class MyBikingRouteOverlay extends BikingRouteOverlay {
        private MyBikingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
        }
    }

    private void initMapView() {
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaidumap.setViewPadding(20, 0, 0, 20);
    }

    @Override
    protected void onResume() {
        // Map view lifecycle calls are forwarded before the superclass ones. The null checks cover
        // a view that binding never set.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases what this screen owns: the search, the map's overlays, the map view, the
        // countdown so its ticks stop writing to a dead view, and the speech helper from the last
        // navigation run.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mBaidumap != null) {
            mBaidumap.setMyLocationEnabled(false);
            mBaidumap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mSpeechUtils != null) {
            mSpeechUtils.destroy();
        }
        super.onDestroy();
    }
}
