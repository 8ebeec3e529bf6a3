/*
 * Robolectric tests of the service-shop chooser and the map place picker. Each test sets the
 * device position through the mall.location.lat and mall.location.lng system properties before
 * launch, overriding the default from ShopTestBase. The shop list is read from the chooser's
 * BaseQuickAdapter data through shops and firstShop. The tests check that the list is ordered by
 * distance and narrowed by search, that a choice is stored in MMKV under SHOP and followed by Home
 * and the cart tab, and that a refused permission still gives a shop and a list in the backend's
 * order. They also check that a place picked on the map comes back as a result and reloads the
 * chooser, and that the location screen shows the device's position.
 */
package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.MapLocationData;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.map.MapActivity;
import com.tellerex.mall.jixiang.ui.map.MapLocationActivity;
import com.tellerex.mall.jixiang.ui.shop.ChooseShopListActivity;
import com.tencent.mmkv.MMKV;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J11 choosing the service shop, J12 picking a place on the map. */
public class ShopChooserTest extends ShopTestBase {

    /**
     * The cast is unchecked; it assumes the chooser's adapter holds ShopItem rows.
     */
    @SuppressWarnings("unchecked")
    private static List<ShopItem> shops(RecyclerView list) {
        return ((BaseQuickAdapter<ShopItem, ?>) list.getAdapter()).getData();
    }

    private static String firstShop(RecyclerView list) {
        // An empty list gives null, so the equals checks in polled conditions return false instead
        // of throwing before data arrives.
        return shops(list).isEmpty() ? null : shops(list).get(0).getName();
    }

    @Test
    public void chooserListsNearestFirstSearchesAndHomeAndCartFollowTheChoice() {
        // These coordinates make 天河体育中心店 the nearest shop; they are set before launch so the first
        // location read sees them.
        System.setProperty("mall.location.lat", "23.1370");
        System.setProperty("mall.location.lng", "113.3250");
        MainActivity main = launchAgreed();
        tap(findText(main.findViewById(R.id.tab), "购物袋"));
        tap(findText(main.findViewById(R.id.tab), "首页"));
        // Agreeing picks the shop nearest to the device.
        waitForText(main.getWindow().getDecorView(), "天河体育中心店");
        tap(main.findViewById(R.id.location));
        ChooseShopListActivity chooser = next(ChooseShopListActivity.class);
        RecyclerView list = chooser.findViewById(R.id.recyclerview);
        // All 4 shops are listed, nearest first.
        waitUntil("shops near the location", () -> shops(list).size() == 4);
        assertEquals("天河体育中心店", firstShop(list));

        EditText search = chooser.findViewById(R.id.et_search);
        search.setText("福田");
        // The search is started by the editor's search action and leaves 1 shop, 福田中心店.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search result", () -> shops(list).size() == 1 && "福田中心店".equals(firstShop(list)));

        // Tapping the only row finishes the chooser with RESULT_OK, and MainActivity then shows
        // and stores that shop, id 12.
        tap(list.getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        waitForText(main.getWindow().getDecorView(), "福田中心店");
        assertEquals(12, MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class).getId());
        tap(findText(main.findViewById(R.id.tab), "购物袋"));
        // The cart tab's shop label follows the same choice.
        waitForText(main.findViewById(R.id.shop), "福田中心店");
    }

    /** Location refused: Home's shop and the chooser's list come without it, in the backend's order. */
    @Test
    public void refusedLocationStillGivesHomeAShopAndTheChooserItsList() {
        System.setProperty("mall.location.lat", "23.1370");
        System.setProperty("mall.location.lng", "113.3250");
        // This takes back the LOCATION grant from placeDevice, so the coordinates set above are
        // never read.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        MainActivity main = launch();
        waitUntil("the first shop", () -> MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class) != null);
        // Agreeing asks for the location: refused, the shop is fetched again without it.
        MMKV.defaultMMKV().remove("SHOP");
        consentDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the shop after consent", () -> MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class) != null);
        // With no location, the backend's first shop, id 10, is picked even though 天河体育中心店 is
        // nearer to the set coordinates.
        assertEquals(10, MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class).getId());

        tap(main.findViewById(R.id.location));
        RecyclerView list = next(ChooseShopListActivity.class).findViewById(R.id.recyclerview);
        waitUntil("shops", () -> shops(list).size() == 4);
        // 南山科技园店 first, rather than the nearest shop, shows that the list came without a location.
        assertEquals("南山科技园店", firstShop(list));
    }

    @Test
    public void mapPicksANearbyPlaceOrASuggestionAndTheChooserReloadsFromIt() {
        // These coordinates put 福田中心店 at the head of the list.
        System.setProperty("mall.location.lat", "22.5431");
        System.setProperty("mall.location.lng", "114.0579");
        MainActivity main = launchAgreed();
        waitForText(main.getWindow().getDecorView(), "福田中心店");
        tap(main.findViewById(R.id.location));
        ChooseShopListActivity chooser = next(ChooseShopListActivity.class);
        RecyclerView shops = chooser.findViewById(R.id.recyclerview);
        waitUntil("shops", () -> shops(shops).size() == 4 && "福田中心店".equals(firstShop(shops)));

        tap(chooser.findViewById(R.id.tv_area));
        // The request intent is kept so that the map's result can be delivered back to the chooser
        // by hand below.
        Intent request = peekStarted();
        MapActivity map = next(MapActivity.class);
        RecyclerView places = map.findViewById(R.id.recyclerview);
        // The fix is reverse-geocoded: the places around it, nearest first and selected.
        waitForText(places, "深圳市民中心");

        EditText search = map.findViewById(R.id.et_search);
        search.setText("深圳湾");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search suggestions replace the nearby places: 深圳市民中心 disappears and 深圳湾公园 appears.
        waitUntil("suggestions", () -> findText(places, "深圳市民中心") == null && findText(places, "深圳湾公园") != null);
        // Confirming finishes the map with RESULT_OK and the chosen place in the DATA extra.
        tap(map.findViewById(R.id.tv_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("深圳湾公园", ((MapLocationData) result.getParcelableExtra("DATA")).getTitle());

        // Robolectric does not pass results between activities by itself, so the map's result is
        // handed to the chooser against the original request.
        shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, result);
        idle();
        assertEquals("深圳湾公园", ((TextView) chooser.findViewById(R.id.tv_area)).getText().toString());
        // The list reloads around the picked place, so 南山海岸城店 moves to the top.
        waitUntil("shops near the picked place", () -> "南山海岸城店".equals(firstShop(shops)));
    }

    @Test
    public void mapLocationShowsTheOwnPosition() {
        System.setProperty("mall.location.lat", "22.5076");
        System.setProperty("mall.location.lng", "113.9587");
        // The activity is built with no intent and reads the device position from the properties
        // set above.
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class).setup().get();
        assertEquals("查看位置", ((TextView) map.findViewById(R.id.tv_title)).getText().toString());
        // The map comes from the SupportMapFragment in R.id.tmap; its my-location must match the
        // set coordinates.
        TencentMap tencentMap = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.tmap)).getMap();
        waitUntil("own position", () -> tencentMap.getMyLocation() != null);
        // The coordinates are compared as doubles to within 1e-6 degrees.
        assertEquals(22.5076, tencentMap.getMyLocation().getLatitude(), 1e-6);
        assertEquals(113.9587, tencentMap.getMyLocation().getLongitude(), 1e-6);
    }
}
