/*
 * Drives the shop and agent application forms through the app's screens, checking each refusal
 * toast in the order the forms raise it, then the success dialog and the row the test server
 * stored. Both tests reach their form through openApply, which logs a seeded customer in and
 * follows a role entry on the Mine tab to the login screen's application link. The helpers read
 * Robolectric's queue of started activities and its latest dialog, so each step must come after
 * the one that opens the screen or dialog it reads.
 */
package com.tellerex.mall.jixiang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.common.RichTextActivity;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.register.ApplyAgentActivity;
import com.tellerex.mall.jixiang.ui.register.ApplyShopActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/** Applying to open a shop (J35) and to become an agent (J36), from the role login screens. */
public class ApplyTest extends AppTest {

    @Test
    public void applyToOpenAShop() {
        // The shop entry on the Mine tab leads to the login screen, whose "申请成为门店" link opens the
        // shop form.
        ApplyShopActivity apply = openApply(R.id.shop_login, "申请成为门店", ApplyShopActivity.class);
        // Submitting before ticking the agreement is refused first, ahead of any field check.
        tap(apply.findViewById(R.id.submit));
        waitForToast("请先同意入驻协议");
        tap(apply.findViewById(R.id.rule));
        // Peeking leaves the started intent queued, so next() can consume it and build the
        // agreement screen.
        waitUntil("agreement opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The agreement screen receives its title through the DATA extra.
        assertEquals("入驻协议", next(RichTextActivity.class).getIntent().getStringExtra("DATA"));
        tap(apply.findViewById(R.id.agree_rule));
        tap(apply.findViewById(R.id.submit));
        waitForToast("请填写店铺名称");

        type(apply, R.id.name, "宝安新店");
        type(apply, R.id.contact, "陈先生");
        type(apply, R.id.phone, "13700000001");
        type(apply, R.id.card_no, "440300199001011234");
        type(apply, R.id.address_detail, "宝安大道1号");
        type(apply, R.id.detail, "临街铺面");
        // With every text field filled, the form still refuses until an area is picked, and then
        // until the license photo is added.
        tap(apply.findViewById(R.id.submit));
        waitForToast("请选择地址");
        pickFirstArea(apply);
        tap(apply.findViewById(R.id.submit));
        waitForToast("请上传营业执照");
        pickPhoto(apply, R.id.license, "license.png");
        pickPhoto(apply, R.id.shop_photo, "front.png");
        pickPhoto(apply, R.id.shop_inside_photo, "inside.png");
        tap(apply.findViewById(R.id.submit));

        MaterialDialog dialog = successDialog();
        assertNotNull(findText(dialog.getCustomView(), "资料已提交成功,等待平台审核"));
        JsonObject row = server.store().table("storeApplies").get(0);
        assertEquals("宝安新店", row.get("name").getAsString());
        // The picked area is stored as three space-separated parts, one each for province, city
        // and district.
        assertTrue(row.get("address").getAsString().split(" ").length == 3);
        // The shop front photo becomes the main image, while the license is the first entry of
        // imageList.
        assertTrue(row.get("image").getAsString().endsWith("front.png"));
        assertTrue(row.getAsJsonArray("imageList").get(0).getAsJsonObject().get("url").getAsString().endsWith("license.png"));
        assertEquals(22.543, row.get("latitude").getAsDouble(), 1e-6);
        // Tapping i_see on the success dialog closes the form.
        tap(dialog.getCustomView().findViewById(R.id.i_see));
        assertTrue(apply.isFinishing());
    }

    /** The agent form's checks; a second application from the same phone is refused. */
    @Test
    public void applyToBecomeAnAgent() {
        ApplyAgentActivity apply = openApply(R.id.agent_login, "申请成为代理", ApplyAgentActivity.class);
        // The agreement is ticked first, so the first refusal comes from the empty name.
        tap(apply.findViewById(R.id.agree_rule));
        tap(apply.findViewById(R.id.submit));
        waitForToast("请输入姓名");
        type(apply, R.id.name, "林代理");
        type(apply, R.id.phone, "13700000002");
        type(apply, R.id.cardNo, "440300198801011234");
        tap(apply.findViewById(R.id.submit));
        waitForToast("请选择地区");
        pickFirstArea(apply);
        type(apply, R.id.address_detail, "福华路2号");
        tap(apply.findViewById(R.id.submit));

        MaterialDialog dialog = successDialog();
        assertNotNull(findText(dialog.getCustomView(), "等待平台审核"));
        // The server stores the applicant's name under proxyName.
        assertEquals("林代理", server.store().table("agentApplies").get(0).get("proxyName").getAsString());

        // Submitting again with the same phone reaches the server, which refuses it while the
        // success dialog is still showing.
        tap(apply.findViewById(R.id.submit));
        waitForToast("该手机号已提交申请，请等待平台审核");
        tap(dialog.getCustomView().findViewById(R.id.confirm));
        assertTrue(apply.isFinishing());
    }

    /**
     * Logs a seeded customer in, taps the given Mine-tab entry, then taps the link text on the
     * login screen, and returns the started form; next() asserts each screen's class.
     */
    private <T extends Activity> T openApply(int entry, String link, Class<T> screen) {
        MainActivity main = Logins.customer("13800000002");
        tap(AccountTest.mine(main).findViewById(entry));
        LoginActivity login = next(LoginActivity.class);
        tapText(login, link);
        return next(screen);
    }

    /** Opens the area picker and confirms its first province, city and district. */
    private void pickFirstArea(Activity apply) {
        // waitUntil runs the lambda again until it returns true, so each try reopens the picker
        // and confirms it; a non-null tag on the address view shows a pick took effect.
        waitUntil("an area picked", () -> {
            tap(apply.findViewById(R.id.address));
            tapText(ShadowDialog.getLatestDialog(), "确定");
            return apply.findViewById(R.id.address).getTag() != null;
        });
    }

    /**
     * Looks for the text anywhere in the dialog's window, then taps the view that holds it.
     */
    private void tapText(Dialog dialog, String text) {
        tap(findText(dialog.getWindow().getDecorView(), text));
    }

    /**
     * Picks a generated image through the gallery, then checks the view's tag now holds that
     * file's path.
     */
    private void pickPhoto(Activity apply, int id, String name) {
        File file = Logins.pickImage(apply.findViewById(id), name);
        assertEquals(file.getAbsolutePath(), apply.findViewById(id).getTag());
    }

    /**
     * The latest dialog may still be another one, such as the area picker, so the wait also
     * requires a showing MaterialDialog with a custom view.
     */
    private MaterialDialog successDialog() {
        waitUntil("success dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() != null);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
