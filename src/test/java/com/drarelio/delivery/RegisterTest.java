/*
 * Drives the courier sign-up screens end to end under Robolectric. Each test logs in, starts each
 * activity with the intent the previous screen fired, fills in and taps its views, then reads the
 * courier record back over the API to check what was saved. The first test takes a new applicant
 * through personal data, the ID card and three uploads, then applies. It then has gateway.approval
 * mark the courier approved and checks the schedule text, the push alias and the jump to
 * MainActivity. The second sets a refusal, opens the saved data read-only, then resubmits it. Each
 * test puts the approval status back at its end.
 */
package com.drarelio.delivery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.apply.ApplyActivity;
import com.drarelio.delivery.major.info.UserInfoActivity;
import com.drarelio.delivery.major.info.UserInfoCardActivity;
import com.drarelio.delivery.major.schedule.LookScheduleActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sign up (13800000002, opened, no courier), get approved, start; a refused courier (13800000004) resubmits. */
public class RegisterTest extends AppTest {

    @Test
    public void signUpThenApprovedCourierStartsTakingOrders() throws Exception {
        // login stores the session and Constants.sUserId before any screen starts; the token is
        // kept for the courier() check after submitting.
        String token = login("13800000002");
        // The same intent reopens ApplyActivity later in this test, once the data has been
        // submitted.
        Intent toApply = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class).putExtra("phone", "13800000002");
        start(ApplyActivity.class, toApply).findViewById(R.id.tv_apply).performClick();
        UserInfoActivity info = start(UserInfoActivity.class, last());
        waitFor(() -> field(info, "mSexData") != null); // the sex dictionary has come
        ((EditText) info.findViewById(R.id.ed_name)).setText("赵新骑");
        // The date field opens a DatePickerDialog, and updateDate takes a zero-based month, so
        // 1990, 0, 2 is 2 January 1990, which is saved as 1990-01-02 00:00:00 below.
        info.findViewById(R.id.tv_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(1990, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // radio_button2 is the sex stored as 2 in the assertion below.
        info.findViewById(R.id.radio_button2).performClick();
        idle();
        info.findViewById(R.id.btn_next).performClick();
        UserInfoCardActivity card = start(UserInfoCardActivity.class, last());
        EditText edCard = card.findViewById(R.id.ed_card);
        // This number fails the check character (RulesTest accepts the same digits ending in 8),
        // so next shows the toast and empties the field.
        edCard.setText("110105199001021230");
        card.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的身份证", toast());
        assertEquals("", edCard.getText().toString());
        // The birth date digits 19900102 in this number match the birthday picked above.
        edCard.setText("110105199001021238");
        uploadThree(card);
        card.findViewById(R.id.tv_look3).performClick(); // preview of the uploaded health certificate
        assertTrue(dialog().isShowing());
        idle();
        card.findViewById(R.id.btn_next).performClick();
        // Submitting finishes the card screen and the info screen under it, so both are checked.
        waitFor(card::isFinishing);
        assertTrue(info.isFinishing());
        JSONObject c = courier(token);
        // approvalStatus 1 is the applied state this test resets to at its end, followed by the
        // entered name, the sex and the picked date at midnight.
        assertEquals("1/赵新骑/2/1990-01-02 00:00:00", c.get("approvalStatus") + "/" + c.get("name") + "/" + c.get("sex") + "/" + c.get("birthday"));
        assertNotNull(c.get("healthyCardImgUrl"));

        ApplyActivity apply = start(ApplyActivity.class, toApply);
        // Waits for the courier data to load before tapping apply; with data now saved, the tap
        // shows a dialog instead of opening the info screen again.
        waitFor(() -> field(apply, "mData") != null);
        apply.findViewById(R.id.tv_apply).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("报名成功"));
        idle();
        apply.findViewById(R.id.tv_yse_apply).performClick();
        LookScheduleActivity look = start(LookScheduleActivity.class, last());
        waitFor(() -> texts(look).contains("已提交申请，等待审核"));

        // Status 6 is the approved state here; after it the schedule screen shows its approved
        // text and the push alias is bound.
        gateway.approval("13800000002", "6", null);
        // Started with no intent, so the screen loads the status itself.
        LookScheduleActivity approved = start(LookScheduleActivity.class);
        waitFor(() -> texts(approved).contains("审核通过，可以接单"));
        // Reaching the approved state binds the Umeng push alias of type courierId to the
        // courier's id from the saved record.
        assertEquals(c.getString("courierId"), PushAgent.getInstance(approved).getAlias("courierId"));
        approved.findViewById(R.id.tv_next).performClick();
        // last() is the intent fired by tv_next, and its component names MainActivity.
        assertEquals(MainActivity.class.getName(), last().getComponent().getClassName());
        gateway.approval("13800000002", "1", null); // back to applied, for the other helpers' login tests
    }

    @Test
    public void refusedCourierViewsDataReadOnlyThenResubmits() throws Exception {
        // Status 2 with a reason is the refused state, and the schedule screen must show that same
        // reason text.
        gateway.approval("13800000004", "2", "身份证照片不清晰，请重新上传");
        String token = login("13800000004");
        LookScheduleActivity look = start(LookScheduleActivity.class);
        waitFor(() -> texts(look).contains("身份证照片不清晰，请重新上传"));
        assertEquals("重新提交", ((TextView) look.findViewById(R.id.tv_next)).getText().toString());
        // ll_user_info opens the saved data read-only: the date 1990-05-01 and radio_button1 come
        // from the stored record (the ID card's birth digits are also 19900501), and the name
        // field is disabled.
        look.findViewById(R.id.ll_user_info).performClick();
        UserInfoActivity view = start(UserInfoActivity.class, last());
        waitFor(((RadioButton) view.findViewById(R.id.radio_button1))::isChecked);
        assertEquals("1990-05-01", ((TextView) view.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(view.findViewById(R.id.ed_name).isEnabled());

        idle();
        // On a refused courier tv_next opens the same UserInfoActivity, but editable and
        // prefilled.
        look.findViewById(R.id.tv_next).performClick();
        UserInfoActivity edit = start(UserInfoActivity.class, last());
        waitFor(((RadioButton) edit.findViewById(R.id.radio_button1))::isChecked);
        assertTrue(edit.findViewById(R.id.ed_name).isEnabled());
        // Next with no changes keeps the stored name and ID card, so only the three images are
        // uploaded again.
        edit.findViewById(R.id.btn_next).performClick();
        UserInfoCardActivity card = start(UserInfoCardActivity.class, last());
        uploadThree(card);
        idle();
        card.findViewById(R.id.btn_next).performClick();
        waitFor(card::isFinishing);
        // Submitting also finishes the schedule screen that started the resubmission.
        assertTrue(look.isFinishing());
        JSONObject c = courier(token);
        // The status is back to 1 (applied), with the stored name and the X-ending ID card
        // unchanged.
        assertEquals("1/张待改/11010519900501123X", c.get("approvalStatus") + "/" + c.get("name") + "/" + c.get("idCard"));
        // Restores the refusal this test set at its start.
        gateway.approval("13800000004", "2", "身份证照片不清晰，请重新上传");
    }

    /**
     * Uploads the ID card front, the back and the health certificate, in that order, each through
     * pick. Waiting for the dialog after each one keeps the next pick from starting while an
     * upload is still in flight.
     */
    private static void uploadThree(UserInfoCardActivity card) throws Exception {
        for (int id : new int[]{R.id.rl_card_front, R.id.rl_card_back, R.id.rl_health}) {
            pick(card.findViewById(id));
            waitFor(() -> !dialog().isShowing()); // loading closes when the upload answered
        }
    }

    /** Logs in as LoginActivity does: saved session and Constants.sUserId. */
    static String login(String mobile) throws Exception {
        String token = loginAs(mobile);
        // Read after loginAs, so it is the id loginAs just saved for this mobile.
        Constants.sUserId = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_ID_NAME_KEY_NAME);
        return token;
    }

    static JSONObject courier(String token) throws Exception {
        // Posts an empty JSON body with the token and returns only the data object; if the answer
        // has no data, fastjson's getJSONObject gives null.
        return JSONObject.parseObject(post("/distribution/courierInfo/info", "{}", token)).getJSONObject("data");
    }

    /** Taps the view opening PictureSelector, then answers for the gallery with a small PNG. */
    static void pick(View opener) throws Exception {
        idle();
        Thread.sleep(800); // PictureSelector ignores an open within 800 ms of the last
        // Cleared first, so the assert proves that this click opened the selector.
        PictureSelectionConfig.listener = null;
        opener.performClick();
        assertNotNull("gallery opened", PictureSelectionConfig.listener);
        // Drops the intents the click started, so later last() calls see only newer ones.
        last();
        File png = File.createTempFile("photo", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        LocalMedia media = new LocalMedia();
        // Path, real path and Android Q path all name the same temp file, whichever of them the
        // upload reads.
        media.setPath(png.getPath());
        media.setRealPath(png.getPath());
        media.setAndroidQToPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Delivers the one-item selection as the gallery would, which starts the upload and its
        // loading dialog.
        PictureSelectionConfig.listener.onResult(result);
    }

    /** The intent started last (nextStarted gives the newest first); older ones are dropped. */
    static Intent last() {
        // With A then B started, nextStarted gives B first, the loop drains A, and B is returned;
        // with nothing started, the result is null.
        Intent last = nextStarted();
        while (nextStarted() != null) ;
        return last;
    }

    /**
     * Looks only at fields declared on the activity's own class, not its superclasses; a missing
     * field fails the test with an AssertionError.
     */
    static Object field(Activity a, String name) {
        try {
            Field f = a.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
