package com.tellerex.mall.jixiang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.login.RoleListActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mall.AgentMainActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.SalesMainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import android.widget.EditText;

/** Mall login by role (J31): the role login form, RoleListActivity and the dashboards. */
public class RoleLoginTest extends AppTest {

    /** An account with two roles picks one from the list; its dashboard shows that store. */
    @Test
    public void ownerWithShopAndAgencyPicksTheShop() {
        MainActivity main = Logins.customer("13900000006");
        MallMainActivity shop = Logins.role(main, "13900000006", "福田中心店", MallMainActivity.class);
        UserData user = MMKV.defaultMMKV().decodeParcelable("USER_SHOP", UserData.class);
        assertEquals(1, user.getType());
        assertEquals(12, user.getStoreId());
        assertEquals("13900000006", MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class).getAccount());
        waitForText(shop.getWindow().getDecorView(), "福田中心店");

        // The stored store account skips the form: straight to the role list, here the agency.
        tap(AccountTest.mine(main).findViewById(R.id.agent_login));
        AgentMainActivity agent = Logins.pickRole(next(RoleListActivity.class), "深圳福田区代理", AgentMainActivity.class);
        assertEquals(21, MMKV.defaultMMKV().decodeParcelable("USER_AGENT", UserData.class).getStoreId());
        waitForText(agent.getWindow().getDecorView(), "深圳福田区代理");
    }

    /** A salesman's single role is chosen by itself; SalesMain reads the salesman from USER_MALL. */
    @Test
    public void salesmanOpensTheSalesDashboard() {
        SalesMainActivity sales = Logins.role("13900000005", null, SalesMainActivity.class);
        assertEquals(5, MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class).getType());
        waitForText(sales.getWindow().getDecorView(), "业务员ID：50");
    }

    /** Empty fields are refused on the screen; a wrong password and a plain customer by the server. */
    @Test
    public void roleLoginRefusals() {
        MainActivity main = Logins.customer("13800000001");
        waitForText(main.getWindow().getDecorView(), "门店中心");
        tapText(main, "门店中心");
        LoginActivity login = next(LoginActivity.class);
        waitForText(login.getWindow().getDecorView(), "门店中心");
        tap(login.findViewById(R.id.btn_login));
        waitForToast("请输入账号！");
        ((EditText) login.findViewById(R.id.et_account)).setText("13900000001");
        tap(login.findViewById(R.id.btn_login));
        waitForToast("请输入密码！");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        tap(login.findViewById(R.id.btn_login));
        waitForToast("账号或密码错误");
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        waitForToast("该账号暂无门店或代理身份");
        assertNull(MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class));
    }
}
