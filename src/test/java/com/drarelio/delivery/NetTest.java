/*
 * Checks the shared Retrofit stack that screens use. Requests are expected to carry the login
 * token and device headers, with non-ASCII header values percent-encoded. The lenient Gson is
 * expected to read null or empty-string fields as zero or empty defaults. BaseObserver is expected
 * to pass on the raw JSON, the gateway's message, or a fixed network-failure message when nothing
 * answers. call() subscribes an observable the way a presenter does and returns the outcome tagged
 * "ok:" or "error:".
 */
package com.drarelio.delivery;

import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.base.net.IApiService;
import com.drarelio.delivery.base.net.RetrofitHelper;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Request headers and lenient reading, and BaseObserver's envelope rule. */
public class NetTest extends AppTest {

    @Test
    public void requestsCarryTokenAndDeviceHeadersAndNullsReadAsDefaults() throws Exception {
        // The token returned by login is the value the gateway must then see in the token header.
        String token = loginAs("13800000001");
        CourierInfoBean info = RetrofitHelper.getInstance().getApiService()
                .getCourierInfo(json("{\"userId\":\"10001\"}")).blockingFirst();
        assertEquals("20001", info.getData().getCourierId());
        Map<String, List<String>> headers = gateway.lastHeaders();
        assertEquals(token, headers.get("token").get(0));
        // deviceId must equal Utils.getUUID(), the same id the app reports elsewhere.
        assertEquals(Utils.getUUID(), headers.get("deviceId").get(0));
        assertEquals("Android", headers.get("platform").get(0));
        assertEquals("1.0.0", headers.get("appVersion").get(0));
        assertTrue(headers.containsKey("deviceModels") && headers.containsKey("systemVersion"));
        ShadowBuild.setModel("华为 Mate 60"); // a header value takes ASCII only
        RetrofitHelper.getInstance().getApiService().getCourierInfo(json("{\"userId\":\"10001\"}")).blockingFirst();
        // Only the non-ASCII characters are percent-encoded as UTF-8; the space and "Mate 60" go
        // through unchanged.
        assertEquals("%E5%8D%8E%E4%B8%BA Mate 60", gateway.lastHeaders().get("deviceModels").get(0));

        Gson gson = RetrofitHelper.getInstance().buildGson();
        // The empty code reads as 0, the null msg as "", and the null pushRate as 0.
        CourierInfoBean bean = gson.fromJson("{\"code\":\"\",\"msg\":null,\"data\":{\"pushRate\":null}}", CourierInfoBean.class);
        assertEquals(0, bean.getCode());
        assertEquals(0, bean.getData().getPushRate());
        assertEquals("", bean.getMsg());
        // Null and "" both become 0.0 and the string "2.5" parses as a number; Gson's default map
        // keeps insertion order, so comparing values as a list is stable.
        Map<String, Double> doubles = gson.fromJson("{\"a\":null,\"b\":\"\",\"c\":\"2.5\"}", new TypeToken<Map<String, Double>>() {}.getType());
        assertEquals(Arrays.asList(0.0, 0.0, 2.5), new ArrayList<>(doubles.values()));
        Map<String, Long> longs = gson.fromJson("{\"a\":null,\"b\":\"\",\"c\":7}", new TypeToken<Map<String, Long>>() {}.getType());
        assertEquals(Arrays.asList(0L, 0L, 7L), new ArrayList<>(longs.values()));
    }

    @Test
    public void baseObserverPassesTheEnvelopeOrAReadableError() {
        IApiService api = RetrofitHelper.getInstance().getApiService();
        // A captcha request succeeds with envelope code 200 and a base64 PNG, and onSuccess gets
        // the whole JSON text.
        String ok = call(api.getCode(json("{\"mobile\":\"13800000003\",\"codeSize\":4}")));
        assertTrue(ok, ok.startsWith("ok:") && ok.contains("\"code\":200") && ok.contains("data:image/png;base64,"));
        // A wrong image code comes back as onError with the gateway's own message.
        assertEquals("error:图形验证码错误", call(api.sendVerificationCode(
                json("{\"mobile\":\"13800000003\",\"imgVerficationCode\":\"x\",\"mobileCodeType\":\"HINT\"}"))));
        // Nothing listens on port 1 of the loopback address, so the connection fails and
        // BaseObserver reports its network-failure text.
        assertEquals("error:网络连接失败，请检查网络", call(RetrofitHelper.getBaseUrlInstance("http://127.0.0.1:1/")
                .getApiService().getCode(json("{}"))));
    }

    /** Runs the call as presenters do; answers what BaseObserver passed on, once the view's loading was hidden. */
    private static String call(Observable<?> observable) {
        // One-element arrays let the anonymous view and observer write results back to this
        // method.
        String[] result = new String[1];
        boolean[] hidden = new boolean[1];
        BaseView view = new BaseView() {
            public void showLoading() {
            }

            public void hideLoading() {
                hidden[0] = true;
            }

            public void onError(String msg) {
            }
        };
        new BasePresenter<>(view).addDisposable(observable, new BaseObserver(view) {
            public void onSuccess(String json) {
                result[0] = "ok:" + json;
            }

            public void onError(String msg) {
                result[0] = "error:" + msg;
            }
        });
        // The wait ends on hideLoading, not on the result, so the result is read only once the
        // observer has finished with the view.
        waitFor(() -> hidden[0]);
        return result[0];
    }

    /**
     * This is OkHttp 3's create(MediaType, String) overload, with the type first.
     */
    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
