/*
 * Drives the area agent (store 20), provincial company (30) and salesman (50) accounts through
 * their dashboards and the screens behind them, against the in-process server. Every test logs in
 * through loginAs, which follows the app's real path: a customer login first, then the role login.
 * Intents are mostly taken with getNextStartedActivity or next, which remove them from the queue,
 * so each check sees only what its own tap started. Server rows are read through storeRow to
 * confirm what a screen saved. A few tests change rows before login to set up their case, such as
 * a received restock or a missing picture.
 */
package com.tellerex.mall.jixiang.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MapLocationData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.common.ScanActivity;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.login.RoleListActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mall.AgentMainActivity;
import com.tellerex.mall.jixiang.ui.mall.ProvincialMainActivity;
import com.tellerex.mall.jixiang.ui.mall.SalesMainActivity;
import com.tellerex.mall.jixiang.ui.mall.agent.agentInfoActivity;
import com.tellerex.mall.jixiang.ui.mall.declare.DeclarePagerActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.CashOutActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.CashOutRecordActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.InComeListActivity;
import com.tellerex.mall.jixiang.ui.mall.invite.InviteCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.material.MaterialListActivity;
import com.tellerex.mall.jixiang.ui.mall.members.MembersListActivity;
import com.tellerex.mall.jixiang.ui.mall.purchase.PurchaseListActivity;
import com.tellerex.mall.jixiang.ui.mall.salesman.AchievementListActivity;
import com.tellerex.mall.jixiang.ui.mall.salesman.AchievementProfitActivity;
import com.tellerex.mall.jixiang.ui.mall.salesman.SalesManInfoActivity;
import com.tellerex.mall.jixiang.ui.mall.salesman.SalesManListActivity;
import com.tellerex.mall.jixiang.ui.mall.salesman.SalesManShopPagerActivity;
import com.tellerex.mall.jixiang.ui.mall.stock.StockListActivity;
import com.tellerex.mall.jixiang.ui.mall.store.AgentStoreListActivity;
import com.tellerex.mall.jixiang.ui.map.MapActivity;
import com.tellerex.mall.jixiang.ui.order.OrderMallPagerActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.OrderMallExchangePagerActivity;
import com.tellerex.mall.jixiang.ui.order.purchase.OrderPurchasePagerActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.Store;

/**
 * The area agent's, provincial company's and salesman's screens: J41-J43 dashboards, J53 agent
 * profile, J62 subordinate stores, J63 salesman management, J64-J67 a salesman's achievements,
 * shops, profits and profile.
 */
public class SalesTest extends AppTest {
    /**
     * These are the phone accounts of the seeded roles. The ID extras asserted below show their
     * ids: agent 20, provincial 30 and salesman 50.
     */
    static final String AGENT = "13900000002";
    static final String PROVINCIAL = "13900000003";
    static final String SALESMAN = "13900000005";

    /**
     * Logs in as a user does: Mine -> login as the customer account, then Mine -> agent login with
     * the same account -> RoleListActivity (one role: chosen at once) -> the role's dashboard.
     */
    protected <T extends Activity> T loginAs(String account, Class<T> dashboard) {
        // The first login goes through Mine's agent_login while nobody is logged in, so it logs in
        // the customer account.
        MainActivity main = launch();
        tap(findText(main.findViewById(R.id.tab), "我的"));
        tap(main.findViewById(R.id.agent_login));
        typeLogin(next(LoginActivity.class), account);
        // The customer login has finished once the USER parcel has been stored in MMKV.
        waitUntil("customer login", () -> MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) != null);
        // The customer login starts MainActivity again. Taking that intent off the queue here
        // stops the peekNext wait below from mistaking it for the role list.
        assertOpens(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With the customer now logged in, the same button leads to the role login for the same
        // account.
        tap(main.findViewById(R.id.agent_login));
        typeLogin(next(LoginActivity.class), account);
        // The role list starts only when the login request answers. peekNext leaves the intent
        // queued so that next can build the screen from it.
        waitUntil("role list opened", () -> peekNext() != null);
        next(RoleListActivity.class);
        // Each of these accounts has a single role, so RoleListActivity picks it by itself and
        // starts the dashboard without a tap.
        waitUntil("dashboard opened", () -> peekNext() != null);
        return next(dashboard);
    }

    /**
     * Every seeded account used here logs in with the same password.
     */
    private void typeLogin(LoginActivity login, String account) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
    }

    /** The activity the app asked for last, left queued for next(), or null. */
    private Intent peekNext() {
        // Unlike getNextStartedActivity, this leaves the intent in place, so it is safe to call
        // repeatedly inside a waitUntil condition.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Taps the dashboard tile with this label and answers the screen it asked for (null: none). */
    private Intent tapTile(Activity activity, String label) {
        // The intent is removed here, so the result is null when the tap only opened a dialog. The
        // 上级归属 and 扫码核销 checks depend on that null.
        tapText(activity, label);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        // The failure message names the screen that was expected when nothing started at all.
        assertNotNull("nothing opened, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void agentDashboardShowsItsStoreAndEveryTileOpensItsScreen() {
        AgentMainActivity agent = loginAs(AGENT, AgentMainActivity.class);
        View root = agent.getWindow().getDecorView();
        waitForText(root, "深圳南山区代理");
        // The dashboard's text must include id:30, the same id that the 上级归属 dialog below gives
        // for 广东省分公司.
        assertNotNull(findText(root, "id:30"));
        assertNotNull(findText(root, "今日成交额"));

        Object[][] tiles = {{"申报记录", DeclarePagerActivity.class}, {"库存管理", StockListActivity.class},
                {"立即进货", PurchaseListActivity.class}, {"收入管理", InComeListActivity.class},
                {"管辖门店", AgentStoreListActivity.class}, {"代理资料", agentInfoActivity.class},
                {"邀请码", InviteCodeActivity.class}, {"进货订单", OrderPurchasePagerActivity.class},
                {"物料管理", MaterialListActivity.class}, {"店员管理", MembersListActivity.class},
                {"下级申报", DeclarePagerActivity.class}, {"业务员管理", SalesManListActivity.class}};
        // Each label must open its class. 申报记录 and 下级申报 both lead to DeclarePagerActivity.
        for (Object[] tile : tiles) {
            assertOpens((Class<?>) tile[1], tapTile(agent, (String) tile[0]));
        }
        // 库存管理 is tapped a second time just to read its extras: the agent's ID 20 with TYPE 2. The
        // shop dashboard sends TYPE 1, the provincial 3 and the salesman 5.
        Intent stock = tapTile(agent, "库存管理");
        assertEquals(20, stock.getIntExtra("ID", 0));
        assertEquals(2, stock.getIntExtra("TYPE", 0));

        // 上级归属 starts no screen and shows a MaterialDialog instead. Tapping close must hide that
        // dialog.
        assertNull(tapTile(agent, "上级归属"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("广东省分公司 (id:30)", ((TextView) dialog.getCustomView().findViewById(R.id.name)).getText().toString());
        tap(dialog.getCustomView().findViewById(R.id.close));
        assertFalse(dialog.isShowing());

        // 待收货 opens the order pager at page ID 1 with the title 下级订单. 换货中 and 全部订单 open their own
        // pagers.
        Intent orders = tapTile(agent, "待收货");
        assertOpens(OrderMallPagerActivity.class, orders);
        assertEquals(1, orders.getIntExtra("ID", -1));
        assertEquals("下级订单", orders.getStringExtra("title"));
        assertOpens(OrderMallExchangePagerActivity.class, tapTile(agent, "换货中"));
        assertOpens(OrderMallPagerActivity.class, tapTile(agent, "全部订单"));

        // 扫码核销 first shows a confirmation dialog, and only its 确定 starts ScanActivity.
        assertNull(tapTile(agent, "扫码核销"));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertOpens(ScanActivity.class, scan);
        // The scan result is delivered as cancelled with no data. The dashboard must then start
        // nothing further.
        shadowOf(agent).receiveResult(scan, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void provincialDashboardOpensItsFourScreensAndLogsOut() {
        // Every tile on the provincial dashboard passes the company's ID 30 with TYPE 3.
        ProvincialMainActivity company = loginAs(PROVINCIAL, ProvincialMainActivity.class);
        View root = company.getWindow().getDecorView();
        waitForText(root, "广东省分公司");
        assertNotNull(findText(root, "省分ID：30"));
        assertNotNull(findText(root, "本月成交额"));
        Object[][] tiles = {{"管辖区县", AgentStoreListActivity.class}, {"收入管理", InComeListActivity.class},
                {"公司二维码", InviteCodeActivity.class}, {"物料管理", MaterialListActivity.class}};
        for (Object[] tile : tiles) {
            Intent intent = tapTile(company, (String) tile[0]);
            assertOpens((Class<?>) tile[1], intent);
            assertEquals(30, intent.getIntExtra("ID", 0));
            assertEquals(3, intent.getIntExtra("TYPE", 0));
        }
        // Logging out must return to MainActivity, finish the dashboard, and clear both the
        // USER_PRIVANCE and USER_MALL parcels from MMKV.
        tap(company.findViewById(R.id.logout));
        assertOpens(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(company.isFinishing());
        assertNull(MMKV.defaultMMKV().decodeParcelable("USER_PRIVANCE", UserData.class));
        assertNull(MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class));
    }

    @Test
    public void salesmanDashboardCountsHisShopsAndOpensHisScreens() {
        // The seed gives the salesman one shop of each kind. Nothing is pending settlement yet, so
        // 待结算 reads 0.0.
        SalesMainActivity sales = loginAs(SALESMAN, SalesMainActivity.class);
        View root = sales.getWindow().getDecorView();
        waitForText(root, "业务员ID：50");
        assertNotNull(findText(root, "孙业务"));
        waitForText(root, "1\r\n本辖区门店");
        assertNotNull(findText(root, "1\r\n跨辖区(无代理)"));
        assertNotNull(findText(root, "1\r\n跨辖区(有代理)"));
        assertNotNull(findText(root, "0.0\r\n待结算"));
        Object[][] tiles = {{"立即提现", CashOutActivity.class}, {"管辖门店", SalesManShopPagerActivity.class},
                {"业务员资料", SalesManInfoActivity.class}, {"邀请码", InviteCodeActivity.class},
                {"提现记录", CashOutRecordActivity.class}};
        // Every tile on the salesman dashboard passes the salesman's ID 50 with TYPE 5.
        for (Object[] tile : tiles) {
            Intent intent = tapTile(sales, (String) tile[0]);
            assertOpens((Class<?>) tile[1], intent);
            assertEquals(50, intent.getIntExtra("ID", 0));
            assertEquals(5, intent.getIntExtra("TYPE", 0));
        }
    }

    // ---- helpers for the screens behind the dashboards ----

    /** Taps the tile with this label and starts the screen it asked for. */
    private <T extends Activity> T open(Activity from, String label, Class<T> cls) {
        // This finds the tile by its visible label, where OwnerTestBase.open finds it by tag, and
        // it builds the started screen with next.
        tapText(from, label);
        return next(cls);
    }

    /** The list row (a RecyclerView child) that shows this text. */
    private View row(Activity activity, String text) {
        // The loop climbs from the matched text up to the view whose parent is the RecyclerView,
        // so later findViewById calls search only that row's buttons. The text must sit inside a
        // RecyclerView row, otherwise the climb reaches the window's root and the cast to View
        // fails.
        View root = activity.getWindow().getDecorView();
        waitForText(root, text);
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void setText(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** The last dialog shown when it is a MaterialDialog (not the loading dialog), else null. */
    private static MaterialDialog latestDialog() {
        // This returns null for any other kind of dialog, such as the loading dialog, so waitUntil
        // conditions can poll it before the wanted dialog shows.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Waits for a toast, plain (ToastUtil) or with utilcode ToastUtils' custom view. */

    /** The view showing this text inside the window's visible area (not on an off-screen pager page), or null. */
    private static TextView onScreen(View v, String text) {
        // Pager pages kept off-screen are still shown and visible to findText.
        // getGlobalVisibleRect returns false for them, so only the page in view matches here.
        return first(v, x -> x instanceof TextView && x.isShown() && x.getGlobalVisibleRect(new Rect())
                && ((TextView) x).getText().toString().contains(text));
    }

    private JsonObject storeRow(int id) {
        // The tests also change the returned row to set up their data. The test that saves without
        // a picture removes the image field through it before logging in.
        return server.store().find("stores", id);
    }

    // ---- J53 ----

    @Test
    public void agentEditsHisProfile() {
        AgentMainActivity agent = loginAs(AGENT, AgentMainActivity.class);
        waitForText(agent.getWindow().getDecorView(), "深圳南山区代理");
        agentInfoActivity info = open(agent, "代理资料", agentInfoActivity.class);
        View root = info.getWindow().getDecorView();
        waitForText(root, "深圳市南山区南海大道2000号");
        assertNotNull(findText(root, "赵代理"));
        assertNotNull(findText(root, "广东省分公司"));
        assertNotNull(findText(root, "广东省深圳市南山区"));

        // An empty detailed address must be refused with a toast, and no request is checked at
        // this step.
        setText(info.findViewById(R.id.address_detail), "");
        tap(info.findViewById(R.id.submit));
        waitForToast("请填写详细地址");

        setText(info.findViewById(R.id.address_detail), "深圳市南山区后海大道66号");
        setText(info.findViewById(R.id.contact), "赵总");
        setText(info.findViewById(R.id.email), "zhao@shop.example");
        tap(info.findViewById(R.id.submit));
        waitForToast("保存成功");
        // A successful save finishes the profile screen. The store row must then hold the new
        // contact, address and email.
        assertTrue(info.isFinishing());
        JsonObject st = storeRow(20);
        assertEquals("赵总", Store.s(st, "shopowner"));
        assertEquals("深圳市南山区后海大道66号", Store.s(st, "detailedAddress"));
        assertEquals("zhao@shop.example", Store.s(st, "email"));
        // The row must also carry a latitude of 22.5330 after a save that left the place
        // unchanged.
        assertEquals("22.5330", Store.s(st, "latitude"));
    }

    @Test
    public void agentPicksHisPlaceOnTheMapAndBackingOutKeepsIt() {
        // The location permission is granted before launch so that MapActivity can load its nearby
        // places.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        AgentMainActivity agent = loginAs(AGENT, AgentMainActivity.class);
        waitForText(agent.getWindow().getDecorView(), "深圳南山区代理");
        agentInfoActivity info = open(agent, "代理资料", agentInfoActivity.class);
        waitForText(info.getWindow().getDecorView(), "广东省深圳市南山区");
        SuperTextView address = info.findViewById(R.id.address);

        tap(address);
        MapActivity map = next(MapActivity.class);
        RecyclerView places = map.findViewById(R.id.recyclerview);
        waitUntil("nearby places", () -> places.getAdapter().getItemCount() > 0);
        // The test keeps the first listed place and confirms it with tv_ok. The map then finishes
        // with that place as its result.
        MapLocationData place = (MapLocationData) ((BaseQuickAdapter<?, ?>) places.getAdapter()).getItem(0);
        tap(map.findViewById(R.id.tv_ok));
        returnResult(info, map);
        // The expected text is the address up to its first 区. For 深圳市南山区科技园 that gives 深圳市南山区. For
        // 广东省深圳市南山区, split drops the trailing empty part, so the length is 1 and the whole address
        // is kept.
        String[] parts = place.getAddress().split("区");
        String expected = parts.length >= 2 ? parts[0] + "区" : place.getAddress();
        assertEquals(expected, address.getCenterString());

        // Backing out of the map with iv_back must leave the place chosen before. Submitting then
        // saves that place as the row's address.
        tap(address);
        MapActivity again = next(MapActivity.class);
        tap(again.findViewById(R.id.iv_back));
        returnResult(info, again);
        assertEquals(expected, address.getCenterString());
        tap(info.findViewById(R.id.submit));
        waitForToast("保存成功");
        assertEquals(expected, Store.s(storeRow(20), "address"));
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private void returnResult(Activity parent, Activity child) {
        // A screen that has not finished has not answered yet. Robolectric does not pass results
        // back by itself, so receiveResult hands them over, matched through the child's starting
        // intent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    // ---- J62 ----

    @Test
    public void agentSeesHisShopsSearchesThemAndCallsOne() {
        AgentMainActivity agent = loginAs(AGENT, AgentMainActivity.class);
        waitForText(agent.getWindow().getDecorView(), "深圳南山区代理");
        AgentStoreListActivity list = open(agent, "管辖门店", AgentStoreListActivity.class);
        View root = list.getWindow().getDecorView();
        waitForText(root, "南山科技园店");
        waitForText(root, "南山海岸城店");
        // Only the agent's own two shops are listed. 福田中心店 belongs to the 福田 agent and must not
        // appear.
        assertNull(findText(root, "福田中心店"));
        assertEquals("管辖门店", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());

        // The phone view dials the shop's number through ACTION_DIAL. The address view opens the
        // stock list with the shop's ID 10.
        tap(row(list, "南山科技园店").findViewById(R.id.tv_phone));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        tap(row(list, "南山科技园店").findViewById(R.id.tv_address));
        assertEquals(10, next(StockListActivity.class).getIntent().getIntExtra("ID", 0));

        EditText search = list.findViewById(R.id.et_search);
        search.setText("海岸");
        // The search runs on the keyboard's search action, not on each keystroke, so the test
        // sends that action and waits for the list to drop the shop that does not match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search applied", () -> findText(root, "南山科技园店") == null);
        assertNotNull(findText(root, "南山海岸城店"));
    }

    @Test
    public void provincialSeesHisAgentsAndTheirShops() {
        ProvincialMainActivity company = loginAs(PROVINCIAL, ProvincialMainActivity.class);
        waitForText(company.getWindow().getDecorView(), "省分ID：30");
        AgentStoreListActivity agents = open(company, "管辖区县", AgentStoreListActivity.class);
        assertEquals("管辖区县", ((TextView) agents.findViewById(R.id.tv_title)).getText().toString());
        waitForText(agents.getWindow().getDecorView(), "深圳南山区代理");
        // On the provincial list, tapping an agent's tv_agent opens another AgentStoreListActivity
        // limited to that agent's shops.
        tap(row(agents, "深圳福田区代理").findViewById(R.id.tv_agent));
        AgentStoreListActivity shops = next(AgentStoreListActivity.class);
        View root = shops.getWindow().getDecorView();
        waitForText(root, "福田中心店");
        assertNull(findText(root, "南山科技园店"));
    }

    // ---- J63 ----

    @Test
    public void agentAddsASalesmanAfterTheDialogsChecks() throws Exception {
        AgentMainActivity agent = loginAs(AGENT, AgentMainActivity.class);
        waitForText(agent.getWindow().getDecorView(), "深圳南山区代理");
        SalesManListActivity list = open(agent, "业务员管理", SalesManListActivity.class);
        View root = list.getWindow().getDecorView();
        waitForText(root, "孙业务");
        // This count reads with a plain \n, while the dashboards' figures use \r\n.
        waitForText(root, "1\n业务员人数");

        tap(list.findViewById(R.id.add));
        MaterialDialog dialog = latestDialog();
        View form = dialog.getCustomView();
        assertEquals("确认添加", ((TextView) form.findViewById(R.id.confirm)).getText().toString());
        // A new salesman starts as employed, with show_yes selected. The checks run in a fixed
        // order: name, then phone, then avatar.
        assertTrue(form.findViewById(R.id.show_yes).isSelected());
        tap(form.findViewById(R.id.confirm));
        waitForToast("请填写姓名");
        setText(form.findViewById(R.id.name), "钱小业");
        tap(form.findViewById(R.id.confirm));
        waitForToast("请填写手机号");
        setText(form.findViewById(R.id.phone), "13900000005");
        tap(form.findViewById(R.id.confirm));
        waitForToast("请上传头像");

        // Tapping the avatar opens the picture selector. The test then calls the listener the app
        // registered with the selector directly, passing a temporary file that starts with the PNG
        // signature bytes.
        tap(form.findViewById(R.id.avatar));
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
        // The upload is finished once the form has stored a tag on the avatar view.
        waitUntil("avatar uploaded", () -> form.findViewById(R.id.avatar).getTag() != null);

        // A phone that already belongs to a salesman is refused and the dialog stays open. A new
        // phone saves, closes the dialog, and raises the count to 2.
        tap(form.findViewById(R.id.confirm));
        waitForToast("该手机号已是业务员");
        assertTrue(dialog.isShowing());
        setText(form.findViewById(R.id.phone), "13700000009");
        tap(form.findViewById(R.id.confirm));
        waitForToast("保存成功");
        assertFalse(dialog.isShowing());
        waitForText(root, "钱小业");
        waitForText(root, "2\n业务员人数");
        // The new row must be a salesman store (type 5) under agent 20, with the uploaded image's
        // path.
        JsonObject added = server.store().first("stores", "phone", "13700000009");
        assertEquals(5, Store.i(added, "type"));
        assertEquals(20, Store.i(added, "proxyId"));
        assertTrue(Store.s(added, "image").startsWith("/upload/"));
    }

    @Test
    public void agentSetsTheCommissionAndLetsASalesmanGoForGood() {
        AgentMainActivity agent = loginAs(AGENT, AgentMainActivity.class);
        waitForText(agent.getWindow().getDecorView(), "深圳南山区代理");
        SalesManListActivity list = open(agent, "业务员管理", SalesManListActivity.class);
        View root = list.getWindow().getDecorView();
        waitForText(root, "1\n业务员人数");

        tap(list.findViewById(R.id.settings));
        MaterialDialog setting = latestDialog();
        // The commission dialog opens at 10. A value of 120 is refused because it is over 100,
        // while 15 is saved to jurisdictionShop.
        assertEquals("10", setting.getInputEditText().getText().toString());
        setting.getInputEditText().setText("120");
        tap(setting.getActionButton(DialogAction.POSITIVE));
        waitForToast("分佣比例不能超过100");
        setting.getInputEditText().setText("15");
        tap(setting.getActionButton(DialogAction.POSITIVE));
        waitForToast("设置成功");
        assertEquals(15.0, Store.d(storeRow(20), "jurisdictionShop"), 0.001);
        tap(list.findViewById(R.id.settings));
        latestDialog().getInputEditText().setText("12.5");
        tap(latestDialog().getActionButton(DialogAction.POSITIVE));
        // No toast is awaited for the second save, so the test polls the row until the fractional
        // value 12.5 has been stored.
        waitUntil("fraction saved", () -> Store.d(storeRow(20), "jurisdictionShop") == 12.5);

        tap(row(list, "孙业务").findViewById(R.id.modify));
        // The setting dialog can still be the latest one until the edit form shows, so it is
        // excluded from the wait.
        waitUntil("edit dialog", () -> latestDialog() != null && latestDialog() != setting && latestDialog().isShowing());
        View form = latestDialog().getCustomView();
        assertEquals("孙业务", ((TextView) form.findViewById(R.id.name)).getText().toString());
        assertEquals("13900000005", ((TextView) form.findViewById(R.id.phone)).getText().toString());
        setText(form.findViewById(R.id.name), "孙业务员");
        // Choosing show_no raises a warning dialog, and only accepting it keeps show_no selected.
        // Saving then drops the count to 0, shows 离职, and sets the row's state to 0.
        tap(form.findViewById(R.id.show_no));
        MaterialDialog warning = latestDialog();
        tap(warning.getActionButton(DialogAction.POSITIVE));
        assertTrue(form.findViewById(R.id.show_no).isSelected());
        tap(form.findViewById(R.id.confirm));
        waitForToast("保存成功");
        waitForText(root, "0\n业务员人数");
        waitForText(root, "孙业务员");
        assertNotNull(findText(root, "离职"));
        assertEquals(0, Store.i(storeRow(50), "state"));

        tap(row(list, "孙业务员").findViewById(R.id.modify));
        // The wait skips the warning and the earlier form, because those objects could still be
        // the latest dialog. The check then ensures a fresh edit form is showing.
        waitUntil("edit dialog", () -> latestDialog() != null && latestDialog() != warning
                && latestDialog().isShowing() && latestDialog().getCustomView() != form);
        View again = latestDialog().getCustomView();
        // Switching a departed salesman back to show_yes must be refused with the 离职操作不可逆 toast.
        tap(again.findViewById(R.id.show_yes));
        tap(again.findViewById(R.id.confirm));
        waitForToast("离职操作不可逆");
    }

    // ---- J64 ----

    @Test
    public void agentSeesTheShopsASalesmanBroughtIn() {
        AgentMainActivity agent = loginAs(AGENT, AgentMainActivity.class);
        waitForText(agent.getWindow().getDecorView(), "深圳南山区代理");
        SalesManListActivity list = open(agent, "业务员管理", SalesManListActivity.class);
        tap(row(list, "孙业务").findViewById(R.id.achievement));
        AchievementListActivity achievements = next(AchievementListActivity.class);
        View root = achievements.getWindow().getDecorView();
        assertEquals("推广业绩", ((TextView) achievements.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(findText(root, "在职"));
        // The achievements list must hold the three shops the salesman brought in. The agent's
        // 南山海岸城店 is not among them.
        assertNotNull(findText(root, "1\r\n本辖区门店"));
        waitForText(root, "南山科技园店");
        waitForText(root, "福田中心店");
        waitForText(root, "天河体育中心店");
        assertNull(findText(root, "南山海岸城店"));
    }

    // ---- J65, J66 ----

    @Test
    public void salesmanSeesHisShopsByKind() {
        SalesMainActivity sales = loginAs(SALESMAN, SalesMainActivity.class);
        waitForText(sales.getWindow().getDecorView(), "业务员ID：50");
        SalesManShopPagerActivity pager = open(sales, "管辖门店", SalesManShopPagerActivity.class);
        View root = pager.getWindow().getDecorView();
        // All pages of the pager may be laid out at once, so these checks use onScreen. Each tab
        // must show only its own kind of shop.
        waitUntil("本辖区 shops", () -> onScreen(root, "南山科技园店") != null);
        assertNull(onScreen(root, "天河体育中心店"));
        tapText(pager, "跨辖区(无代理)");
        waitUntil("shops without agent", () -> onScreen(root, "天河体育中心店") != null);
        assertNull(onScreen(root, "南山科技园店"));
        tapText(pager, "跨辖区(有代理)");
        waitUntil("shops of other agents", () -> onScreen(root, "福田中心店") != null);

        // The stock button on another agent's shop opens its stock list with the shop's ID 12, as
        // seen by the salesman with TYPE 5.
        tap(row(pager, "福田中心店").findViewById(R.id.stock));
        Intent stock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertOpens(StockListActivity.class, stock);
        assertEquals(12, stock.getIntExtra("ID", 0));
        assertEquals(5, stock.getIntExtra("TYPE", 0));
    }

    @Test
    public void salesmanSeesTheProfitOfHisShopsRestockOrders() throws Exception {
        // Shop 10 restocks twice. The order for product 4 is then set to status 3 directly in the
        // store, which moves its profit from 待结算 to 已结算.
        String pending = restock(10, 1, 6);
        String settled = restock(10, 4, 12);
        JsonObject received = server.store().first("orders", "orderId", settled);
        received.addProperty("status", 3);

        SalesMainActivity sales = loginAs(SALESMAN, SalesMainActivity.class);
        View home = sales.getWindow().getDecorView();
        // 179.4 is the profit on the 6 bottles of product 1. At 299 a bottle the order comes to
        // 1794.00, and 10.00% of that is 179.40.
        waitForText(home, "179.4\r\n待结算");
        assertNotNull(findText(home, "70.8\r\n已结算"));
        SalesManShopPagerActivity pager = open(sales, "管辖门店", SalesManShopPagerActivity.class);
        tap(row(pager, "南山科技园店").findViewById(R.id.profit));
        AchievementProfitActivity profit = next(AchievementProfitActivity.class);
        View root = profit.getWindow().getDecorView();
        assertNotNull(findText(root, "南山科技园店"));
        waitForText(root, "179.40");
        assertEquals("70.80", ((TextView) profit.findViewById(R.id.left)).getText().toString());
        assertEquals("0.00", ((TextView) profit.findViewById(R.id.right)).getText().toString());

        // The pending tab shows first, listing only the unsettled order. The settled order appears
        // after the second tab is tapped.
        waitUntil("pending tab", () -> onScreen(root, "订单号：" + pending) != null);
        assertNotNull(findText(root, "53度酱香型白酒 500ml"));
        assertNotNull(findText(root, "数量：6"));
        assertNotNull(findText(root, "分润比例：10.00%"));
        assertNotNull(findText(root, "分润：￥179.40"));
        assertNull(onScreen(root, "订单号：" + settled));
        tap(((TabLayout) profit.findViewById(R.id.tabs)).getTabAt(1).view);
        waitUntil("settled tab", () -> onScreen(root, "订单号：" + settled) != null);
        assertNotNull(findText(root, "实得：￥70.80"));
    }

    /** A shop's restock order of qty bottles, paid from its balance, as its owner's app sends it. */
    private String restock(int shopId, int productId, int qty) {
        // The order is sent as the shop's owner would send it: the owner is found through the
        // shop's userId, then logged in with that account for this shop.
        JsonObject shop = storeRow(shopId);
        JsonObject owner = server.store().find("users", Store.i(shop, "userId"));
        return paidPurchase(roleLogin(Store.s(owner, "account"), shopId), productId, qty, 2);
    }

    // ---- J67 ----

    @Test
    public void salesmanEditsHisProfile() {
        SalesMainActivity sales = loginAs(SALESMAN, SalesMainActivity.class);
        waitForText(sales.getWindow().getDecorView(), "业务员ID：50");
        SalesManInfoActivity info = open(sales, "业务员资料", SalesManInfoActivity.class);
        View root = info.getWindow().getDecorView();
        waitForText(root, "13900000005");
        assertNotNull(findText(root, "孙业务"));
        assertNotNull(findText(root, "广东省分公司"));
        assertNotNull(findText(root, "广东省深圳市南山区"));

        // An empty phone must be refused. The save must then store the new name and leave the
        // existing image path unchanged.
        setText(info.findViewById(R.id.phone), "");
        tap(info.findViewById(R.id.submit));
        waitForToast("请填写手机号");
        setText(info.findViewById(R.id.phone), "13900000005");
        setText(info.findViewById(R.id.name), "孙小业");
        tap(info.findViewById(R.id.submit));
        waitForToast("报存成功");
        assertEquals("孙小业", Store.s(storeRow(50), "shopowner"));
        assertEquals("/img/store_50.png", Store.s(storeRow(50), "image"));
    }

    @Test
    public void salesmanWithoutAPictureSavesHisProfile() {
        // The image field is removed before login, so the profile loads with no picture. Saving
        // must still succeed.
        storeRow(50).remove("image");
        SalesMainActivity sales = loginAs(SALESMAN, SalesMainActivity.class);
        waitForText(sales.getWindow().getDecorView(), "业务员ID：50");
        SalesManInfoActivity info = open(sales, "业务员资料", SalesManInfoActivity.class);
        waitForText(info.getWindow().getDecorView(), "13900000005");
        tap(info.findViewById(R.id.submit));
        waitForToast("报存成功");
    }
}
