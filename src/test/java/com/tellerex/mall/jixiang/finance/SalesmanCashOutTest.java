/*
 * Tests of a salesman's withdrawal records and of what he may withdraw. withdrawal inserts store
 * rows with a 5% fee and 95% actually paid. The first test checks that the records screen lists
 * only store 50's rows, with their states and marks. The second inserts restock orders and checks
 * that the cash out screen and store 50's stored balance both show 299.
 */
package com.tellerex.mall.jixiang.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mall.SalesMainActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.CashOutActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.CashOutRecordActivity;

import org.junit.Test;

import java.util.List;

import server.Store;

/** J58 the salesman's withdrawal records, and what he may withdraw (J57 from his dashboard). */
public class SalesmanCashOutTest extends RoleTest {

    @Test
    public void salesmanSeesHisWithdrawalRecords() {
        // Store 50 asks for 200, pending, so 190 is paid. It also has 100 already paid with a
        // mark, while 999 belongs to store 20.
        withdrawal(50, 200, 0, "");
        withdrawal(50, 100, 1, "已打款");
        withdrawal(20, 999, 0, "");
        SalesMainActivity sales = loginRole("13900000005", "孙业务", SalesMainActivity.class);
        tapText(sales, "提现记录");
        CashOutRecordActivity records = next(CashOutRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitForRow(list, "￥200.00");
        List<String> rows = rowTexts(list);
        assertTrue(rows.toString(), rows.contains("实际到账 ￥190.00"));
        assertTrue(rows.contains("审核中"));
        assertTrue(rows.contains("￥100.00"));
        assertTrue(rows.contains("已提现"));
        assertTrue(rows.contains("已打款"));
        // Store 20's 999 withdrawal must not be listed.
        assertTrue("another store's withdrawal", !rows.contains("￥999.00"));
    }

    @Test
    public void onlyTheSettledProfitOfHisShopsIsWithdrawable() {
        // 299×10 gives 2990, whose 10% is 299.
        restockOrder(10, 20, 299, 10, 2);   // received: 10% of 2990 settled
        restockOrder(10, 20, 100, 10, 0);   // not received: its 100 stays out
        SalesMainActivity sales = loginRole("13900000005", "孙业务", SalesMainActivity.class);
        tapText(sales, "立即提现");
        CashOutActivity cashOut = next(CashOutActivity.class);
        TextView price = cashOut.findViewById(R.id.price);
        // The shown amount is polled because the balance arrives after the screen opens.
        waitUntil("balance shown", () -> price.getText().toString().equals("￥299.00"));
        // Store 50's stored balance must match the 299 shown.
        assertEquals(299.0, Store.d(server.store().find("stores", 50), "balance"), 0.001);
    }

    /** A withdrawal a store asked for earlier, as the server keeps it (5% fee). */
    private void withdrawal(int storeId, double money, int status, String mark) {
        JsonObject w = new JsonObject();
        w.addProperty("storeId", storeId);
        w.addProperty("type", 1);
        w.addProperty("cardNo", "6222020200112233445");
        w.addProperty("cardName", "孙业务");
        w.addProperty("extractType", "huifu");
        w.addProperty("extractPrice", money);
        w.addProperty("fee", money * 0.05);
        w.addProperty("actualMoney", money * 0.95);
        w.addProperty("status", status);
        w.addProperty("mark", mark);
        // Each status step makes the row an hour older: status 1 is one hour earlier, status 0 is
        // now.
        w.addProperty("ctime", Store.now() - 3600 * status);
        server.store().insert("withdrawals", w);
    }
}
