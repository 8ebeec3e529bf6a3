/*
 * Checks the shop's stock screens after a restock has been set up entirely through server calls.
 * The purchase is paid with the owner's saved token, and the agent marks it as delivered by the
 * merchant using the agent's own login. The test then opens the stock list through the dashboard
 * tile, dismisses the tips dialog, and opens the product's detail. There it compares the detail's
 * tab count, its bottle figures and its movement row against the purchase of 12 bottles.
 */
package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.stock.StockDetailActivity;
import com.tellerex.mall.jixiang.ui.mall.stock.StockListActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shop's stock (J54): the list, its notes, and a product's figures and movements. */
public class StockTest extends OwnerTestBase {

    /** A restock the agent shipped shows in the stock, the product's totals and its 进货库存 movements. */
    @Test
    public void stockShowsARestockInTheListAndTheProductsDetail() {
        MallMainActivity main = loginShop();
        // The purchase is 12 bottles of product 1, paid with the TOKEN that loginShop stored.
        String orderNo = paidPurchase(MMKV.defaultMMKV().decodeString("TOKEN"), 1, 12);
        JsonObject send = new JsonObject();
        send.addProperty("orderId", orderNo);
        // The deliver call goes straight to the server with isMerchantDistribution 1 and the
        // agent's contact details. No screen is involved, and the test never confirms receipt.
        send.addProperty("isMerchantDistribution", 1);
        send.addProperty("name", "赵代理");
        send.addProperty("phone", "13900000002");
        call(roleLogin("13900000002", 20), "POST", "/api-dev/front/order/deliver/goods", send);

        StockListActivity stock = open(main, "1", StockListActivity.class);
        View root = stock.getWindow().getDecorView();
        assertNotNull(findText(root, "我的库存"));
        RecyclerView list = stock.findViewById(R.id.recyclerview);
        // The list row is expected to read 库存 67 with 赠送 5. In the product's detail, the 进货库存 tab
        // and the actual stock both read 62.
        waitForText(list, "库存 67");
        assertNotNull(findText(list, "赠送 5"));
        // The tips dialog must be dismissed through tv_know. Otherwise it would still be showing
        // when the row is tapped.
        tap(stock.findViewById(R.id.tips));
        MaterialDialog tips = (MaterialDialog) ShadowDialog.getLatestDialog();
        tips.getCustomView().findViewById(R.id.tv_know).performClick();

        // Tapping the row's 库存 text opens the detail screen for that product.
        tap(findText(list, "库存 67"));
        StockDetailActivity detail = next(StockDetailActivity.class);
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // The tab titles arrive with the figures request, so the test waits until both tabs exist.
        waitUntil("figures", () -> tabs.getTabCount() == 2);
        assertEquals("进货库存\r\n62", tabs.getTabAt(0).getText().toString());
        assertEquals("12\r\n累计进货/瓶", detail.<TextView>findViewById(R.id.buy).getText().toString());
        assertEquals("62\r\n实际库存/瓶", detail.<TextView>findViewById(R.id.stock).getText().toString());
        assertEquals("0\r\n代理补配/瓶", detail.<TextView>findViewById(R.id.repair_stock).getText().toString());
        // The movement list loads on its own, so the test waits for the +12瓶 entry of the restock
        // before checking its 进货入库 label.
        waitForText(detail.getWindow().getDecorView(), "+12瓶");
        assertNotNull(findText(detail.getWindow().getDecorView(), "进货入库"));
    }
}
