/*
 * Checks two shop-owner screens against the fake server. The poster test fetches the shop's code
 * image and decodes it with ZXing to compare the exact invitation URL it carries. It then saves
 * the poster and looks for the written JPEG. The profile test reads the loaded profile, checks
 * that an empty contact is refused, feeds the map picker's cancel and OK results by hand, and
 * checks the stored row after saving.
 */
package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MapLocationData;
import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.ui.map.MapActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.invite.InviteCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.shop.ShopInfoActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;
import server.Store;

/** The invitation poster (J61) and the shop's profile (J52). */
public class InviteShopInfoTest extends OwnerTestBase {

    /** The poster's code image is a QR of the shop's invitation; saving the poster writes a JPEG. */
    @Test
    public void invitePosterCarriesTheShopsQrAndIsSaved() throws Exception {
        // Reports external storage as mounted, so the poster can be written under the external
        // pictures path checked at the end.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MallMainActivity main = loginShop();
        InviteCodeActivity invite = open(main, "6", InviteCodeActivity.class);
        assertEquals("邀请二维码", invite.<android.widget.TextView>findViewById(R.id.tv_title).getText().toString());

        // The code image's URL comes from the shop detail the app cached in MMKV under MALL_SHOP.
        String code = MMKV.defaultMMKV().decodeParcelable("MALL_SHOP", ShopDetailData.class).getShopCodeImg();
        BufferedImage png = ImageIO.read(new URL(code));
        // getRGB packs the pixels into one int per pixel, row by row with a stride of the width,
        // which is the layout RGBLuminanceSource reads.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        // decode throws when it finds no QR code in the image, and that fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)))).getText();
        assertEquals("https://mall.example/invite?type=shop&storeId=10&code=N079190", text);

        // Save is tapped only once the background ImageView has a drawable.
        waitUntil("the poster's background", () -> invite.<ImageView>findViewById(R.id.photo).getDrawable() != null);
        tap(invite.findViewById(R.id.save));
        waitForToast("保存成功");
        // listFiles returns null if the pictures folder was never created, so a missing save fails
        // at the length check.
        File[] saved = new File(PathUtils.getExternalPicturesPath()).listFiles((dir, name) -> name.endsWith(".jpeg"));
        assertEquals(1, saved.length);
    }

    /** The profile is shown, checks its fields, takes a new address from the map and is saved. */
    @Test
    public void shopProfileIsEditedWithAMapPlaceAndSaved() {
        MallMainActivity main = loginShop();
        ShopInfoActivity info = open(main, "5", ShopInfoActivity.class);
        PmsSuperEditText contact = info.findViewById(R.id.contact);
        // The profile loads asynchronously; the seeded contact name shows when it has arrived.
        waitUntil("profile", () -> "王店长".equals(contact.getValue()));
        assertEquals("广东省分公司", info.<SuperTextView>findViewById(R.id.fgsName).getCenterString());

        // With the contact cleared, submit stops at the toast and nothing is sent.
        type(contact, "");
        tap(info.findViewById(R.id.submit));
        waitForToast("请填写联系人");
        type(contact, "王经理");

        tap(info.findViewById(R.id.address));
        // The tap starts the map for a result; the intent is captured so results can be fed back
        // to the activity through receiveResult.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), pick.getComponent().getClassName());
        // A cancelled pick leaves the address shown as it was.
        shadowOf(info).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("广东省深圳市南山区", info.<SuperTextView>findViewById(R.id.address).getCenterString());
        MapLocationData place = new MapLocationData(22.54, 114.06, "福华三路100号");
        place.setAddress("广东省深圳市福田区福华三路100号");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("DATA", place));
        // The full address "广东省深圳市福田区福华三路100号" is shown only up to the district: "广东省深圳市福田区".
        assertEquals("广东省深圳市福田区", info.<SuperTextView>findViewById(R.id.address).getCenterString());

        tap(info.findViewById(R.id.submit));
        waitForToast("保存成功");
        JsonObject shop = server.store().find("stores", SHOP);
        assertEquals("王经理", Store.s(shop, "shopowner"));
        assertEquals("广东省深圳市福田区", Store.s(shop, "address"));
        // The image was not changed, so the saved row keeps the stored one.
        assertEquals("/img/store_10.png", Store.s(shop, "image"));
        // A successful save closes the screen.
        assertTrue(info.isFinishing());
    }
}
