/*
 * Works as the approved courier on profile editing, about, customer service and complaints. The
 * profile edit saves a new name, sex and uploaded avatar, and is first blocked while
 * Config.isEnable is false. The about screen must show the version, and a customer-service number
 * must dial. A complaint must be rejected without a photo and reach the gateway once one is
 * uploaded. Helpers from RegisterTest log in, pick photos and read private fields, and row() finds
 * a list row by its text, scrolling as needed.
 */
package com.drarelio.delivery;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.Config;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.info.CompileInfoActivity;
import com.drarelio.delivery.major.my.MyFragment;
import com.drarelio.delivery.major.my.about.MyAboutActivity;
import com.drarelio.delivery.major.report.ReportActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.drarelio.delivery.RegisterTest.courier;
import static com.drarelio.delivery.RegisterTest.field;
import static com.drarelio.delivery.RegisterTest.last;
import static com.drarelio.delivery.RegisterTest.login;
import static com.drarelio.delivery.RegisterTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Editing the profile, about, the customer-service call list and a complaint with photos, as the approved courier 13800000001 (20001). */
public class ProfileTest extends AppTest {

    @Test
    public void editProfileWithAvatarOrGetDisabledNotice() throws Exception {
        // The token from login is reused for the direct gateway calls below.
        String token = login("13800000001");
        // The courier's info is fetched straight from the gateway and passed as the "data" extra,
        // so the screen opens already filled.
        CourierInfoBean.DataBean data = JSONObject.parseObject(post("/distribution/courierInfo/info", "{}", token),
                CourierInfoBean.class).getData();
        CompileInfoActivity a = start(CompileInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompileInfoActivity.class).putExtra("data", data));
        // Waiting for the first radio button confirms the form was filled from data, since sex is
        // set to "1" at the end of the test.
        waitFor(((RadioButton) a.findViewById(R.id.radio_button1))::isChecked);
        ((EditText) a.findViewById(R.id.ed_name)).setText("王大骑");
        a.findViewById(R.id.radio_button2).performClick();
        pick(a.findViewById(R.id.img_head));
        // Picking a photo uploads it; the id the upload returns lands in the private field
        // fileUploadId.
        waitFor(() -> field(a, "fileUploadId") != null);
        // While Config.isEnable is false, saving shows a disabled-account dialog instead of
        // saving; the finally restores it even if the check fails.
        Config.isEnable = false;
        try {
            a.findViewById(R.id.btn_save).performClick();
            assertTrue(texts(dialog().getWindow().getDecorView()).contains("您的账号已被禁用"));
        } finally {
            Config.isEnable = true;
        }
        // Idle lets the first tap's frame finish, or the second tap is ignored.
        idle();
        a.findViewById(R.id.btn_save).performClick();
        waitFor(a::isFinishing);
        assertEquals("更改成功", toast());
        JSONObject c = courier(token);
        // The gateway must now hold the new name, sex 2, approval status 6 and the uploaded file
        // id as avatar.
        assertEquals("王大骑/2/6/" + field(a, "fileUploadId"), c.get("name") + "/" + c.get("sex") + "/" + c.get("approvalStatus") + "/" + c.get("avatarImg"));
        // Name and sex are reset at the gateway so this edit does not carry into later tests in
        // the run.
        post("/distribution/courierInfo/update", "{\"courierId\":\"20001\",\"name\":\"王小骑\",\"sex\":\"1\"}", token);
    }

    @Test
    public void aboutShowsVersion() {
        MyAboutActivity a = start(MyAboutActivity.class);
        assertEquals("版本号:1.0.0", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void customerServiceRowDials() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        idle();
        View my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = f.getView();
        row(my.findViewById(R.id.rc_list), "我的客服").performClick();
        RecyclerView numbers = dialog().findViewById(R.id.rc_list);
        row(numbers, "400 000 0000").performClick();
        Intent dial = last();
        // The number is dialed through ACTION_DIAL with the number as written in the row.
        assertEquals(Intent.ACTION_DIAL + " tel:400 000 0000", dial.getAction() + " " + dial.getData());
        // Choosing a number also closes the list dialog.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void complaintWithPhotoReachesGateway() throws Exception {
        login("13800000001");
        ReportActivity a = start(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("reportObjectId", "1"));
        ((EditText) a.findViewById(R.id.ed_reason)).setText("取货点地址与实际不符");
        a.findViewById(R.id.btn_next).performClick();
        // Submitting a reason with no photo is refused with a toast.
        assertEquals("请上传照片", toast());
        pick(row(a.findViewById(R.id.rc_list), "+ 添加图片"));
        waitFor(() -> !dialog().isShowing()); // loading closes once the photo is uploaded
        idle();
        a.findViewById(R.id.btn_next).performClick();
        waitFor(a::isFinishing);
        assertEquals("举报成功", toast());
        List<JSONObject> reports = gateway.reports();
        JSONObject r = reports.get(reports.size() - 1);
        // The gateway's last report must hold the typed reason, object id 1 and a numeric file id.
        assertTrue(r.toString(), (r.get("reportReson") + "/" + r.get("reportObjectId") + "/" + r.get("reportFiles")).matches("取货点地址与实际不符/1/\\d+"));
    }

    /** The list row showing the text, scrolling down to it. */
    private static View row(RecyclerView list, String text) {
        // Idle first so the list has laid out its rows before they are read.
        idle();
        // Checks the visible rows, then scrolls one list height; five passes cover the first
        // screen and four scrolled ones, so rows further down are not found.
        for (int page = 0; page < 5; page++, list.scrollBy(0, list.getHeight())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        // On failure the message lists every text the list showed, to show what was there.
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }
}
