/*
 * Hosts the turn-by-turn cycling guidance screen. It hands itself to the shared BikeNavigateHelper
 * singleton, shows the view the helper builds, starts navigation and registers a guidance
 * listener. It expects a route to have been planned on that same singleton before launch, as
 * MapActivity does in its plan-success callback. Of the listener callbacks, only the road guide
 * text is used, and only for logging. The lifecycle overrides forward resume, pause and quit to
 * the helper.
 */
package com.drarelio.delivery.major.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.gyf.immersionbar.ImmersionBar;
import com.drarelio.delivery.R;
import com.socks.library.KLog;

public class BNaviGuideActivity extends AppCompatActivity {

    private BikeNavigateHelper mNaviHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
                .init();

        mNaviHelper = BikeNavigateHelper.getInstance();
        // The helper builds the navigation view for this activity. When it returns null the
        // activity gets no content view, yet navigation is still started below.
        View view = mNaviHelper.onCreate(BNaviGuideActivity.this);
        if (view != null) {
            setContentView(view);
        }
        mNaviHelper.startBikeNavi(BNaviGuideActivity.this);
        mNaviHelper.setRouteGuidanceListener(BNaviGuideActivity.this, new IBRouteGuidanceListener() {
            @Override
            public void onRouteGuideIconUpdate(Drawable drawable) {

            }

            @Override
            public void onRouteGuideKind(RouteGuideKind routeGuideKind) {

            }

            @Override
            public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {
                // Both texts are logged through toString. The other callbacks ignore their
                // updates, so nothing on screen is driven from this listener.
                KLog.d("onRoadGuideTextUpdate==" + charSequence.toString() + "---" + charSequence1.toString());
            }

            @Override
            public void onRemainDistanceUpdate(CharSequence charSequence) {

            }

            @Override
            public void onRemainTimeUpdate(CharSequence charSequence) {

            }

            @Override
            public void onGpsStatusChange(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onRoutePlanYawing(CharSequence charSequence, Drawable drawable) {

            }

            @Override
            public void onReRouteComplete() {

            }

            @Override
            public void onArriveDest() {

            }

            @Override
            public void onVibrate() {

            }

            @Override
            public void onGetRouteDetailInfo(BikeRouteDetailInfo bikeRouteDetailInfo) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNaviHelper != null) {
            mNaviHelper.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNaviHelper != null) {
            mNaviHelper.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // quit runs before super.onDestroy, while the activity is still alive. The null checks
        // guard the case where onCreate never reached the helper assignment.
        if (mNaviHelper != null) {
            mNaviHelper.quit();
        }
        super.onDestroy();
    }
}
