/*
 * Tests of the agent's income screen and cash out, checked against the in-process server store.
 * Orders and balance records are inserted before logging in, so the totals the screen loads
 * include them. The first test reads the header totals, then the goods and bills tab pages,
 * including a frozen filter and a date turned back a year. The second binds a personal account,
 * withdraws 1000, and checks the new balance and a pending row once the result is handed back. The
 * third walks the validation toasts and account switching.
 */
package com.tellerex.mall.jixiang.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mall.AgentMainActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.CashOutActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.InComeListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import server.Store;

/**
 * J56 income management and J57 cash out, from the agent dashboard: the totals and lists the
 * server computes from the orders it holds, binding a payout account, withdrawing, and the checks
 * on the way.
 */
public class IncomeTest extends RoleTest {

    @Test
    public void agentSeesIncomeFromItsShopsRestockOrdersAndItsPayments() {
        // restockOrder takes buyer 10, supplier 20, unit price, bottles and status. 60×10 gives
        // 600 and 30×10 gives 300.
        restockOrder(10, 20, 60, 10, 2);   // received: settled, 600 credited to the balance
        restockOrder(10, 20, 30, 10, 0);   // not shipped yet: 300 frozen
        JsonObject paid = new JsonObject();
        paid.addProperty("storeId", 20);
        paid.addProperty("amount", -1200.0);
        paid.addProperty("type", "pay");
        paid.addProperty("orderNo", "ORD20240101000000777");
        paid.addProperty("ctime", Store.now());
        server.store().insert("balanceRecords", paid);

        InComeListActivity income = openIncome();
        View root = income.getWindow().getDecorView();
        // The header shows 10600.00: the 10000.00 the next test sees with no orders, plus the 600
        // settled.
        waitForText(root, "10600.00");
        assertTrue(text(income, R.id.djMoney).startsWith("300.00"));
        // 900.00 is both orders together, 600 + 300.
        assertTrue(text(income, R.id.hkMoney).startsWith("900.00"));
        assertTrue(text(income, R.id.txMoney).startsWith("0.00"));

        View goods = page(income, 0);
        RecyclerView goodsList = goods.findViewById(R.id.recyclerview);
        waitForRow(goodsList, "+600.00");
        assertTrue(rowTexts(goodsList).contains("门店进货货款"));
        // Before the frozen filter only the settled order is listed.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) goodsList.getAdapter()).getData().size());
        tap(goods.findViewById(R.id.frozen));
        waitForRow(goodsList, "+300.00");
        waitForText(goods, "冻结：300.00");
        // Last year's month holds none of them.
        tap(goods.findViewById(R.id.date));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The year wheel is found through the current year's text, whose parent is the
        // NumberPicker. Turning to value - 1 selects last year.
        NumberPicker year = (NumberPicker) findText(picker, String.valueOf(Calendar.getInstance().get(Calendar.YEAR))).getParent();
        turnWheel(year, year.getValue() - 1);
        tapIn(picker, "确定");
        waitForText(goods, "冻结：0.00");
        // The emptied list is polled because it refills after the date is confirmed.
        waitUntil("no rows", () -> ((BaseQuickAdapter<?, ?>) goodsList.getAdapter()).getData().isEmpty());

        // The bills page's settle filter lists the -1200 pay record inserted above.
        tap(((TabLayout) income.findViewById(R.id.tabLayout)).getTabAt(2).view);
        View bills = page(income, 2);
        tap(bills.findViewById(R.id.settle));
        RecyclerView billList = bills.findViewById(R.id.recyclerview);
        waitForRow(billList, "-1200.00");
        assertTrue(rowTexts(billList).contains("余额支付订单"));
    }

    @Test
    public void agentBindsAPersonalAccountAndWithdraws() {
        InComeListActivity income = openIncome();
        waitForText(income.getWindow().getDecorView(), "10000.00");
        tap(income.findViewById(R.id.apply));
        // The intent is peeked before next consumes it, so the cash out result can be handed back
        // to this screen later.
        Intent cashOutIntent = peekStarted();
        CashOutActivity cashOut = next(CashOutActivity.class);
        View root = cashOut.getWindow().getDecorView();
        // The amount withdrawable shows the whole balance.
        assertEquals("￥10000.00", text(cashOut, R.id.price));

        bindPersonal(cashOut, "6222020200112233445");
        waitUntil("account bound", () -> cashOut.findViewById(R.id.bind_account).isShown());
        assertEquals("个人账号", text(cashOut, R.id.account_type));
        assertEquals("6222020200112233445", text(cashOut, R.id.account_card_no));

        type(cashOut, R.id.money, "1000");
        // The received amount updates as the amount is typed: 1000 less a 5% fee, 50, gives
        // 950.00.
        assertTrue(findText(root, "实际到账:950.00") != null);
        tap(cashOut.findViewById(R.id.cashOut));
        waitUntil("notice shown", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        View notice = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("操作已同步到平台，请稍后查看", ((TextView) notice.findViewById(R.id.tvMessage)).getText().toString());
        tap(notice.findViewById(R.id.tvKnow));
        assertTrue(cashOut.isFinishing());
        // Store 20's stored balance drops from 10000 to 9000.
        assertEquals(9000.0, Store.d(server.store().find("stores", 20), "balance"), 0.001);

        // Handing back CashOutActivity's result makes the income screen show the reduced balance.
        // The withdrawal then appears under the bills page's frozen filter as under review.
        shadowOf(income).receiveResult(cashOutIntent, shadowOf(cashOut).getResultCode(), shadowOf(cashOut).getResultIntent());
        waitForText(income.getWindow().getDecorView(), "9000.00");
        tap(((TabLayout) income.findViewById(R.id.tabLayout)).getTabAt(2).view);
        View bills = page(income, 2);
        tap(bills.findViewById(R.id.frozen));
        RecyclerView withdrawals = bills.findViewById(R.id.recyclerview);
        waitForRow(withdrawals, "-1000.00");
        assertTrue(rowTexts(withdrawals).contains("审核中"));
    }

    @Test
    public void cashOutChecksItsFieldsTheBalanceAndCanChangeTheAccount() {
        InComeListActivity income = openIncome();
        waitForText(income.getWindow().getDecorView(), "10000.00");
        tap(income.findViewById(R.id.apply));
        CashOutActivity cashOut = next(CashOutActivity.class);
        View root = cashOut.getWindow().getDecorView();

        // Submitting the empty form asks for the holder's name. A four-digit card number is
        // refused next.
        tap(cashOut.findViewById(R.id.submit));
        waitForToast("请输入开户人姓名");
        bindPersonal(cashOut, "6222");
        waitForToast("银行卡号格式不正确");
        // A company account is bound too (its form takes photos from the gallery).
        JsonObject companyAccount = new JsonObject();
        companyAccount.addProperty("storeId", 20);
        companyAccount.addProperty("type", 2);
        companyAccount.addProperty("cardName", "深圳南山区代理有限公司");
        companyAccount.addProperty("cardNo", "6222020200199887766");
        server.store().insert("cashAccounts", companyAccount);
        bindPersonal(cashOut, "6222020200112233445");
        waitUntil("account bound", () -> cashOut.findViewById(R.id.bind_account).isShown());

        tap(cashOut.findViewById(R.id.cashOut));
        waitForToast("提现金额不能为空");
        // 10000.01 is one cent above the balance shown and is refused on the screen.
        type(cashOut, R.id.money, "10000.01");
        tap(cashOut.findViewById(R.id.cashOut));
        waitForToast("提现金额超出可提现范围");
        // The balance was spent elsewhere meanwhile: the server refuses.
        server.store().find("stores", 20).addProperty("balance", 100.0);
        type(cashOut, R.id.money, "500");
        tap(cashOut.findViewById(R.id.cashOut));
        waitForToast("余额不足");
        assertTrue(server.store().table("withdrawals").isEmpty());

        tap(cashOut.findViewById(R.id.company));
        assertEquals("企业账号", text(cashOut, R.id.account_type));
        tapIn(cashOut.findViewById(R.id.change_account), "更换账户");
        waitUntil("company form shown", () -> cashOut.findViewById(R.id.company_container).isShown());
        // Changing the company account leaves only the type 1 row, so the type 2 company row is
        // gone. Changing the personal one then empties the table.
        assertEquals(1, Store.i(server.store().table("cashAccounts").get(0), "type"));
        tap(cashOut.findViewById(R.id.personal));
        tapIn(cashOut.findViewById(R.id.change_account), "更换账户");
        waitUntil("form shown again", () -> cashOut.findViewById(R.id.person_container).isShown());
        assertTrue(server.store().table("cashAccounts").isEmpty());

        tap(cashOut.findViewById(R.id.company));
        assertTrue(cashOut.findViewById(R.id.company_container).isShown());
        // Next without a licence photo is refused and the form stays on 下一步.
        tap(cashOut.findViewById(R.id.next));
        waitForToast("请上传营业执照");
        assertTrue(findText(root, "下一步") != null);
        tap(cashOut.findViewById(R.id.license_photo));
        // The licence photo's tap is checked only by the class of the started intent.
        Intent gallery = peekStarted();
        assertTrue("the licence photo opens the gallery", gallery != null
                && gallery.getComponent().getClassName().startsWith("com.luck.picture"));
    }

    private InComeListActivity openIncome() {
        AgentMainActivity agent = loginRole("13900000002", "深圳南山区代理", AgentMainActivity.class);
        tapText(agent, "收入管理");
        return next(InComeListActivity.class);
    }

    private void bindPersonal(CashOutActivity cashOut, String cardNo) {
        type(cashOut, R.id.name, "赵代理");
        type(cashOut, R.id.id_card_no, "440305198001010020");
        type(cashOut, R.id.bank_no, cardNo);
        tap(cashOut.findViewById(R.id.submit));
    }

    private static String text(Activity a, int id) {
        // Reads a view by id as a TextView; the cast fails if the id names another view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The root view of the income screen's tab page at this position. */
    private View page(InComeListActivity income, int position) {
        // Polls until the fragment tagged "f" plus the position has a view, then returns that view
        // instead of its list.
        waitUntil("tab page " + position, () -> {
            Fragment f = income.getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null;
        });
        return income.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }
}
