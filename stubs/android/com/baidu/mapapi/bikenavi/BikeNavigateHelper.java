// Stand-in for the Baidu bike navigation SDK (com.baidu.mapapi.bikenavi.BikeNavigateHelper): the engine inits at once, a plan needs both
// points, the guidance screen is one TextView, and guidance speaks its one instruction through the IBTTSPlayer.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.utils.DistanceUtil;

public class BikeNavigateHelper {
    private static BikeNavigateHelper sInstance;
    private IBTTSPlayer ttsPlayer;
    private BikeNaviLaunchParam plan;

    public static synchronized BikeNavigateHelper getInstance() {
        if (sInstance == null) {
            sInstance = new BikeNavigateHelper();
        }
        return sInstance;
    }

    public void initNaviEngine(Activity activity, IBEngineInitListener listener) {
        listener.engineInitSuccess();
    }

    public void unInitNaviEngine() {
        plan = null;
    }

    public void setTTsPlayer(IBTTSPlayer player) {
        ttsPlayer = player;
    }

    public void routePlanWithParams(BikeNaviLaunchParam param, IBRoutePlanListener listener) {
        listener.onRoutePlanStart();
        if (param.getStartPt() == null || param.getEndPt() == null) {
            plan = null;
            listener.onRoutePlanFail(BikeRoutePlanError.PARAM_ERROR);
            return;
        }
        plan = param;
        listener.onRoutePlanSuccess();
    }

    /** The guidance view: the instruction as text, or null with nothing planned. */
    public View onCreate(Activity activity) {
        if (plan == null) {
            return null;
        }
        TextView view = new TextView(activity);
        view.setText(instruction());
        return view;
    }

    public boolean startBikeNavi(Activity activity) {
        if (plan == null) {
            return false;
        }
        if (ttsPlayer != null) {
            ttsPlayer.playTTSText(instruction(), false);
        }
        return true;
    }

    /**
     * The listener is not kept: it hears one road text now if a plan exists, and nothing later,
     * whereas the SDK keeps reporting guidance to it.
     */
    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
        if (plan != null) {
            listener.onRoadGuideTextUpdate(distanceText(), "骑行至终点");
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void quit() {
        plan = null;
    }

    private String distanceText() {
        return "全程约" + Math.round(DistanceUtil.getDistance(plan.getStartPt(), plan.getEndPt())) + "米";
    }

    private String instruction() {
        return "开始骑行导航，" + distanceText() + "，骑行至终点";
    }
}
