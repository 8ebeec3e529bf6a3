/*
 * Drives the address screens end to end against the test server, checking its store after the UI
 * reports each result. A customer adds an address through the list's add button, seeded addresses
 * are made default, edited and deleted from the list, and the list opened with a TYPE extra
 * returns the tapped address. Each step taps a label or view, then waits for text, a toast or a
 * condition rather than sleeping, so the screens' requests have finished before anything is
 * asserted.
 */
package com.tellerex.mall.jixiang.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.AddressItem;
import com.tellerex.mall.jixiang.ui.address.AddressListActivity;
import com.tellerex.mall.jixiang.ui.address.EditAddressActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Store;

/** J25 addresses: add with its empty-field checks, set default, edit, delete, and pick mode. */
@Config(qualifiers = "w360dp-h1600dp")
public class AddressTest extends OrderTestBase {

    @Test
    public void addAddressChecksEachEmptyFieldInOrder() {
        // Save checks name, phone, area and detail in that order and stops at the first empty one
        // with its toast, so the fields are filled one at a time to reach each message in turn.
        MainActivity main = launchLoggedIn("13800000001");
        tapText(main, "收货地址");
        AddressListActivity list = next(AddressListActivity.class);
        assertEquals("地址管理", ((android.widget.TextView) list.findViewById(R.id.tv_title)).getText().toString());

        tapText(list, "新增地址");
        EditAddressActivity edit = next(EditAddressActivity.class);
        waitForText(edit.getWindow().getDecorView(), "新增地址");
        tap(edit.findViewById(R.id.save));
        waitForToast("请填写姓名");
        type(edit, R.id.et_name, "李雷");
        tap(edit.findViewById(R.id.save));
        waitForToast("请填写联系方式");
        type(edit, R.id.et_tel, "13600000000");
        tap(edit.findViewById(R.id.save));
        waitForToast("请选择地区");

        // The area picker (province / city / district from the server) confirms its first choice.
        waitUntil("the areas", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Tapping the area field opens the picker as the latest dialog; confirming without
        // scrolling takes its first province, city and district, which the form shows separated by
        // spaces.
        tap(edit.findViewById(R.id.tv_area));
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(findText(picker.getWindow().getDecorView(), "确定"));
        assertNotNull(findText(edit.getWindow().getDecorView(), "广东省 深圳市 南山区"));
        tap(edit.findViewById(R.id.save));
        waitForToast("请填写详细信息");
        // After four refused saves nothing has reached the server, so the addresses table is still
        // empty.
        assertTrue(server.store().table("addresses").isEmpty());

        type(edit, R.id.et_address, "科技园1号");
        tap(edit.findViewById(R.id.save));
        waitForToast("提交成功");
        // The form closes with RESULT_OK, and returnResult hands that result to the list, which
        // reloads and shows the new row.
        waitUntil("saved and closed", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        returnResult(list, edit);
        View root = list.getWindow().getDecorView();
        // The list runs province, city and district together and adds the detail after one space,
        // unlike the form's spaced area text.
        waitForText(root, "广东省深圳市南山区 科技园1号");
        assertNotNull(findText(root, "李雷"));
        assertNotNull("the only address is the default one", findText(root, "默认地址"));
        // The lone row is read at index 0; its phone and district are checked to prove the typed
        // and picked values reached the server.
        JsonObject saved = server.store().table("addresses").get(0);
        assertEquals("13600000000", Store.s(saved, "phone"));
        assertEquals("南山区", Store.s(saved, "district"));
    }

    @Test
    public void addressesCanBeMadeDefaultEditedAndDeleted() {
        // Two addresses are seeded through the API in this order, so the list opens with the first
        // one as the default at the top.
        String token = apiLogin("13800000001");
        saveAddress(token, "韩梅梅", "13700000000", "福田区", "华强北2号");
        saveAddress(token, "李雷", "13600000000", "南山区", "科技园1号");
        MainActivity main = launchLoggedIn("13800000001");
        tapText(main, "收货地址");
        AddressListActivity list = next(AddressListActivity.class);
        View root = list.getWindow().getDecorView();
        waitForText(root, "科技园1号");
        List<String> texts = texts(root);
        assertTrue("the default (first saved) address comes first: " + texts,
                texts.indexOf("韩梅梅") < texts.indexOf("李雷"));

        tapText(list, "设为默认");
        // The condition first checks that 李雷 is present, because indexOf gives -1 while the list
        // reloads and -1 is less than any position.
        waitUntil("李雷 is the default", () -> texts(root).indexOf("李雷") >= 0 && texts(root).indexOf("李雷") < texts(root).indexOf("韩梅梅"));
        assertTrue(Store.b(server.store().first("addresses", "realName", "李雷"), "isDefault"));

        tapText(list, "编辑");
        EditAddressActivity edit = next(EditAddressActivity.class);
        View form = edit.getWindow().getDecorView();
        waitForText(form, "编辑地址");
        // The edit form loads the address after it opens, so the name field is waited on before
        // the area and the default box are checked.
        waitUntil("the address is loaded", () -> "李雷".equals(((android.widget.EditText) edit.findViewById(R.id.et_name)).getText().toString()));
        assertNotNull(findText(form, "广东省 深圳市 南山区"));
        assertTrue(edit.findViewById(R.id.chk_default).isSelected());
        type(edit, R.id.et_name, "李雷雷");
        tap(edit.findViewById(R.id.save));
        waitForToast("提交成功");
        returnResult(list, edit);
        waitForText(root, "李雷雷");
        // The saved edit leaves two rows, so saving an existing address replaces it rather than
        // adding a new one.
        assertEquals(2, server.store().table("addresses").size());

        tapText(list, "删除");
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the address is gone", () -> findText(root, "李雷雷") == null);
        assertNotNull(findText(root, "韩梅梅"));
        // Deleting the default leaves 韩梅梅, and the store shows it was made the default.
        assertTrue("the remaining address became the default", Store.b(server.store().first("addresses", "realName", "韩梅梅"), "isDefault"));
    }

    @Test
    public void pickModeReturnsTheTappedAddress() {
        String token = apiLogin("13800000001");
        saveAddress(token, "韩梅梅", "13700000000", "福田区", "华强北2号");
        launchLoggedIn("13800000001");
        // The checkout's address row opens the list in pick mode (TYPE 1).
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("TYPE", 1);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        View root = list.getWindow().getDecorView();
        waitForText(root, "韩梅梅");
        tapText(list, "华强北2号");
        // In pick mode one tap on a row finishes the list at once, with RESULT_OK and the
        // AddressItem in the DATA extra.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        AddressItem item = shadowOf(list).getResultIntent().getParcelableExtra("DATA");
        assertEquals("韩梅梅", item.getRealName());
        assertEquals("13700000000", item.getPhone());
    }

    /** EditAddressActivity's save: AddressRequest for a Guangdong / Shenzhen district. */
    private void saveAddress(String token, String name, String phone, String district, String detail) {
        // Every seeded address has the same province and city with cityId 0, and only the district
        // varies. The body is posted with id 0 and isDefault false, the values the form sends for
        // a new address.
        JsonObject area = new JsonObject();
        area.addProperty("province", "广东省");
        area.addProperty("city", "深圳市");
        area.addProperty("cityId", 0);
        area.addProperty("district", district);
        JsonObject body = new JsonObject();
        body.addProperty("id", 0);
        body.addProperty("realName", name);
        body.addProperty("phone", phone);
        body.addProperty("detail", detail);
        body.addProperty("isDefault", false);
        body.add("address", area);
        call(token, "POST", "/api-dev/front/address/edit", body);
    }
}
