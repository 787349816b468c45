/*
 * Builds the four-tab main screen, copies the stored user id, courier id and push rate into
 * Constants, asks the presenter for an upgrade check and starts location. Fixes go from
 * LocationManager into mLocationListener, which writes the latitude and longitude into Constants.
 * mReportRunnable reads them on a repeating main-thread timer and sends them through the
 * presenter. The upgrade answer returns through getAppUpgrade, which shows UpdateDialog and keeps
 * its download manager for onResume and onPause, and onDestroy stops both the timer and the
 * location updates.
 */
package com.drarelio.delivery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.bean.UpdateBean;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.download.AppDownloadManager;
import com.drarelio.delivery.major.home.HomeOrderFragment;
import com.drarelio.delivery.major.my.MyFragment;
import com.drarelio.delivery.major.utils.dialog.UpdateDialog;

/**
 * Main screen: the order tabs and the My page. It restores the saved session into Constants,
 * offers app upgrades, and keeps and reports the courier's position while it is open.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Request code matched in onRequestPermissionsResult; results that carry any other code are
     * ignored.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Used when the backend gave no push rate.
     */
    private static final int DEFAULT_PUSH_RATE = 60;

    /**
     * Bound to the main looper, so reports run on the UI thread and onDestroy can cancel them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationManager mLocationManager;
    /**
     * Handed back by UpdateDialog once a download starts; it follows this screen's resume and pause.
     */
    private AppDownloadManager mDownloadManager;

    /**
     * Only stores the latest fix; sending is left to mReportRunnable, so fixes that arrive faster
     * than the push rate simply overwrite each other.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Constants.mUserLatitude = location.getLatitude();
            Constants.mUserLongitude = location.getLongitude();
        }

        // Older devices have no default bodies for these.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Reports the last known position every Constants.sPushRate seconds; nothing is sent before a
     * position is known.
     */
    private final Runnable mReportRunnable = new Runnable() {
        @Override
        public void run() {
            // A position of exactly 0,0 is taken as not yet known and is skipped.
            if (Constants.mUserLatitude != 0 || Constants.mUserLongitude != 0) {
                mPresenter.updateLocation(Constants.mUserLatitude, Constants.mUserLongitude);
            }
            // Reschedules itself after each run and reads the rate again, so a changed sPushRate
            // applies from the next tick.
            mHandler.postDelayed(this, pushRateMillis());
        }
    };

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void initView() {
        // Login and the progress screen only save these; the order pages read them from Constants.
        Constants.sUserId = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_ID_NAME_KEY_NAME);
        Constants.sCourierId = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_COURIER_ID);
        // A missing push rate reads as 0, which pushRateMillis turns into the 60-second default.
        Constants.sPushRate = SPUtils.init(SPKey.USER_INFO_SP_NAME).getInt(SPKey.PUSH_RATE);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        // Pages follow the add order: the first three are order lists told apart by the argument,
        // and the fourth is the My page.
        adapter.addFragment(HomeOrderFragment.newInstance("1"), "新订单");
        adapter.addFragment(HomeOrderFragment.newInstance("2"), "配送中");
        adapter.addFragment(HomeOrderFragment.newInstance("3"), "已完成");
        adapter.addFragment(MyFragment.newInstance(), "我的");
        // Runs after all four pages are added, so the tabs are built from every title.
        new ViewPageComment(mActivity, adapter, viewpager, tabLayout).vpSetHomeData();

        // The answer arrives in getAppUpgrade.
        mPresenter.getAppUpgrade();

        // If permission is already granted, location starts at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            // Android 12 ignores a request for the fine permission alone.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
        // The timer starts whether or not permission is granted; until a fix arrives, each tick
        // only reschedules.
        mHandler.postDelayed(mReportRunnable, pushRateMillis());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the fine permission given the request order
        // above.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocation() {
        // Kept in a field so onDestroy can remove the listener.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Every provider is asked, and a cached fix is passed through the listener at once, so
        // Constants has a position before the first live update.
        for (String provider : mLocationManager.getAllProviders()) {
            Location last = mLocationManager.getLastKnownLocation(provider);
            if (last != null) {
                mLocationListener.onLocationChanged(last);
            }
            // Updates at most every 5000 ms with no minimum distance; all providers feed one
            // listener, so the fix that arrives last wins.
            mLocationManager.requestLocationUpdates(provider, 5000L, 0f, mLocationListener);
        }
    }

    private long pushRateMillis() {
        // Converts seconds to milliseconds, with zero or negative using the default: a rate of 15
        // gives 15000, and 0 gives 60000.
        return (Constants.sPushRate > 0 ? Constants.sPushRate : DEFAULT_PUSH_RATE) * 1000L;
    }

    @Override
    public void getAppUpgrade(UpdateBean bean) {
        // Touching outside never closes the popup, and Back closes it only for an optional
        // upgrade; the callback keeps the manager once a download starts.
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                // A forced upgrade cannot be dismissed with Back either.
                .dismissOnBackPressed(!bean.getData().isUpdateNow())
                .asCustom(new UpdateDialog(mActivity, bean, manager -> mDownloadManager = manager))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until a download has been started from the dialog.
        if (mDownloadManager != null) {
            mDownloadManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDownloadManager != null) {
            mDownloadManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super so no report runs after the screen is gone; otherwise the handler
        // would keep rescheduling it and hold on to this activity.
        mHandler.removeCallbacks(mReportRunnable);
        // Null when permission was never granted, since startLocation was then never reached.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        super.onDestroy();
    }
}
