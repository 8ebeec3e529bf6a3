/*
 * Robolectric tests of the customer's benefit coupon screen. The first test logs in through
 * RoleTest's customer flow and opens the screen from the home menu. It then checks the tab pages
 * in the order not-active, used, usable, and opens one usable coupon's QR screen. Finally it
 * decodes the drawn bitmap with a ZXingView to read the coupon code back. The second test opens
 * the same screen without logging in and expects a login toast and an empty first page.
 */
package com.tellerex.mall.jixiang.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.finance.RoleTest;
import com.tellerex.mall.jixiang.ui.coupon.CouponBuyActivity;
import com.tellerex.mall.jixiang.ui.coupon.CouponUsedActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** J27: the customer's benefit coupons by state, and the QR code a shop scans to redeem one. */
public class BenefitsTest extends RoleTest {

    @Test
    public void customerListsCouponsByStateAndShowsTheQrOfOneToRedeem() {
        MainActivity main = loginCustomer("13800000001");
        tap(findText(main.findViewById(R.id.tab), "首页"));
        RecyclerView menu = main.findViewById(R.id.menu);
        tap(waitForRow(menu, "福利兑换"));
        CouponBuyActivity benefits = next(CouponBuyActivity.class);

        RecyclerView notActive = page(benefits, 0);
        waitForRow(notActive, "53度酱香型白酒 500ml");
        assertTrue(rowTexts(notActive).contains("待激活"));

        // Each tab is tapped before its page is read. page then waits until that tab's fragment
        // has a view, so a page that has not been built yet is not read as missing.
        tap(((TabLayout) benefits.findViewById(R.id.tabLayout)).getTabAt(2).view);
        RecyclerView used = page(benefits, 2);
        TextView done = waitForRow(used, "已兑换");
        // The row found by the text 已兑换 is the redeem button itself, so its enabled state is what
        // blocks a second redemption.
        assertFalse("a redeemed coupon cannot be redeemed again", done.isEnabled());

        tap(((TabLayout) benefits.findViewById(R.id.tabLayout)).getTabAt(1).view);
        RecyclerView usable = page(benefits, 1);
        waitForRow(usable, "纯粮小酒 125ml");
        tap(waitForRow(usable, "去兑换"));
        CouponUsedActivity qr = next(CouponUsedActivity.class);
        assertEquals("纯粮小酒 125ml", ((TextView) qr.findViewById(R.id.service_shop)).getText().toString());
        waitForRow(qr.findViewById(R.id.recyclerview), "南山科技园店");

        ImageView code = qr.findViewById(R.id.qr_code);
        // The ImageView may not hold a bitmap as soon as the screen opens. The test therefore
        // polls for a BitmapDrawable before casting its drawable.
        waitUntil("QR code drawn", () -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // A ZXingView built on the application context decodes the bitmap without a camera. The
        // delegate writes the result into a one-element array because the anonymous class can only
        // capture effectively final locals.
        ZXingView camera = new ZXingView(RuntimeEnvironment.getApplication(), null);
        String[] scanned = new String[1];
        camera.setDelegate(new cn.bingoogolapple.qrcode.core.QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                scanned[0] = result;
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }
        });
        // Spotting is started before scanBitmap is called. scanBitmap must return true, and the
        // delegate must have received C10000002.
        camera.startSpot();
        assertTrue(camera.scanBitmap(bitmap));
        assertEquals("C10000002", scanned[0]);
    }

    @Test
    public void benefitsAskALoggedOutVisitorToLogIn() {
        MainActivity main = launch();
        RecyclerView menu = main.findViewById(R.id.menu);
        tap(waitForRow(menu, "福利兑换"));
        CouponBuyActivity benefits = next(CouponBuyActivity.class);
        waitForToast("请先登录");
        // With no login, the not-active page's adapter holds zero rows.
        assertEquals(0, page(benefits, 0).getAdapter().getItemCount());
    }

    /** The list of the benefits screen's tab at this position. */
    private RecyclerView page(CouponBuyActivity benefits, int position) {
        // Polls until the fragment tagged "f" plus the position exists and has a view. The lookup
        // is repeated on return because the lambda yields only a boolean, and without the wait
        // findFragmentByTag could return null there.
        waitUntil("tab page " + position, () -> {
            Fragment f = benefits.getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null;
        });
        return benefits.getSupportFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recyclerview);
    }
}
