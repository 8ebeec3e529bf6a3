/*
 * Tests of a shop owner's coupon records. After loginRole, the shop opens the receive list and
 * reads every row's text by scrolling. It checks per-customer totals and per-product state counts,
 * then sorts by received count and opens the redemption records to count used and unused rows.
 * firstCustomer tells which customer is listed first by comparing the row positions of their
 * names.
 */
package com.tellerex.mall.jixiang.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.finance.RoleTest;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.coupon.CustomerCouponListActivity;
import com.tellerex.mall.jixiang.ui.mall.coupon.OwerReceiverListActivity;

import org.junit.Test;

import java.util.List;

/** J46: the coupons a shop handed out, per customer and product, and its coupon records. */
public class CustomerCouponTest extends RoleTest {

    @Test
    public void shopSeesItsCustomersCouponsSortedAndItsRecords() {
        MallMainActivity shop = loginRole("13900000001", "南山科技园店", MallMainActivity.class);
        tapText(shop, "领取记录");
        CustomerCouponListActivity screen = next(CustomerCouponListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitForRow(list, "李四");
        // 张三 holds C10000001-3 (2 not active, 3 active, 1 of 1 used); 李四 C10000004 (2 active).
        List<String> rows = rowTexts(list);
        // The joined row texts are the failure message, so a mismatch shows everything listed.
        // 张三's row sums the three products: 2+3+1 = 6 received, and 3+1 = 4 active.
        assertTrue(rows.toString(), rows.contains("领取 6 张  已激活 4 张"));
        assertTrue(rows.contains("已激活 0   未激活 2   已使用 0"));
        assertTrue(rows.contains("已激活 3   未激活 0   已使用 0"));
        assertTrue(rows.contains("已激活 1   未激活 0   已使用 1"));
        assertTrue(rows.contains("领取 2 张  已激活 2 张"));

        tapText(screen, "按领取数");
        // Sorting is polled rather than checked once, because the list may refill after the tap.
        waitUntil("most received first", () -> firstCustomer(list).equals("张三"));

        tapText(screen, "核销记录");
        OwerReceiverListActivity records = next(OwerReceiverListActivity.class);
        RecyclerView recordList = records.findViewById(R.id.recyclerview);
        waitForRow(recordList, "已使用");
        List<String> shown = rowTexts(recordList);
        // Each record shows its state as a row text of its own, so counting equal texts counts
        // records: one used and three unused.
        assertEquals(shown.toString(), 1, shown.stream().filter("已使用"::equals).count());
        assertEquals(3, shown.stream().filter("未使用"::equals).count());
    }

    private String firstCustomer(RecyclerView list) {
        List<String> rows = rowTexts(list);
        // Returns 张三 only when its name is present and appears above 李四's. If 李四 is absent its
        // index is -1, so 0 < -1 fails and the method answers 李四.
        return rows.indexOf("张三") >= 0 && rows.indexOf("张三") < rows.indexOf("李四") ? "张三" : "李四";
    }
}
