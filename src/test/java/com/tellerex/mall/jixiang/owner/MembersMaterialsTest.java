/*
 * Tests two shop-owner lists against the fake server. Staff removal is driven by a long press and
 * a confirm dialog, then checked in the server's storeStaff rows and in the list. The materials
 * test checks the list order and opens a material's detail. It first makes its file missing on the
 * server and checks that nothing is opened, then restores the file. It checks that the view intent
 * goes through the FileProvider and that the path saved in MMKV points to a real PDF.
 */
package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.StatusUtil;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.material.MaterialDetailActivity;
import com.tellerex.mall.jixiang.ui.mall.material.MaterialListActivity;
import com.tellerex.mall.jixiang.ui.mall.members.MembersListActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import server.Store;

/** The shop's staff (J59) and materials (J60). */
public class MembersMaterialsTest extends OwnerTestBase {

    /** The staff are listed; a long-press removes one after confirmation. */
    @Test
    public void staffMemberIsRemovedAfterConfirming() {
        MallMainActivity main = loginShop();
        MembersListActivity members = open(main, "10", MembersListActivity.class);
        RecyclerView list = members.findViewById(R.id.recyclerview);
        waitForText(list, "李四");
        assertNotNull(findText(list, "张三"));
        View row = findText(list, "李四");
        // The long press must land on the list's direct child, the row's item view, not on the
        // inner text view found by its text.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Lets the confirm dialog show before it is read.
        idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Two staff rows for the shop become one once the removal reaches the server.
        waitUntil("removed", () -> server.store().where("storeStaff", "storeId", SHOP).size() == 1);
        waitUntil("row gone", () -> findText(list, "李四") == null);
        // The remaining staff row is the one with userId 1.
        assertEquals(1, Store.i(server.store().where("storeStaff", "storeId", SHOP).get(0), "userId"));
    }

    /** Materials are listed newest first; a material's file is downloaded and handed to a viewer through the FileProvider. */
    @Test
    public void materialFileIsDownloadedAndOpened() throws Exception {
        // Reports external storage as mounted so the download has a place to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The host registers the manifest's providers without creating them; OkDownload reads its
        // provider's context, so it is created as a device does at start.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.tellerex.mall.jixiang.com.liulishuo.okdownload");
        MallMainActivity main = loginShop();
        MaterialListActivity materials = open(main, "9", MaterialListActivity.class);
        RecyclerView list = materials.findViewById(R.id.recyclerview);
        waitForText(list, "产品价格表");
        // The first row is not the price list even though both are loaded, which shows the list is
        // not in the price list's position.
        assertEquals("酱酒工艺介绍", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        tap(findText(list, "产品价格表"));
        MaterialDetailActivity detail = next(MaterialDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitForText(root, "2024年产品价格表。");
        // The file is gone from the server: nothing is opened or kept.
        JsonObject priceList = server.store().find("materials", 2);
        // The store row is changed in place, so the server now points this material at a file it
        // does not serve.
        priceList.addProperty("file", "/files/gone.pdf");
        tap(detail.findViewById(R.id.download));
        // Rebuilds the download folder the app uses: external app data, "file", today's date as
        // yyyy-MM-dd, then the material id 2.
        String dir = PathUtils.getExternalAppDataPath() + "/file/" + TimeUtils.date2String(new Date(), "yyyy-MM-dd") + "/2";
        // A task built with the same URL, folder and name lets OkDownload's status check find the
        // app's own task; the wait ends when it is neither pending nor running.
        waitUntil("download over", () -> !StatusUtil.isSameTaskPendingOrRunning(
                new DownloadTask.Builder(server.baseUrl() + "files/price-list.pdf", dir, "产品价格表").build()));
        idle();
        // The failed download starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        priceList.addProperty("file", "/files/price-list.pdf");
        tap(detail.findViewById(R.id.download));
        waitUntil("file opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity also consumes the intent that peek only looked at.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // A content URI under the app's FileProvider authority, with read permission granted, is
        // what lets another app open the private file.
        assertEquals("com.tellerex.mall.jixiang.fileprovider", view.getData().getAuthority());
        assertEquals("产品价格表", view.getData().getLastPathSegment());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The local path of the downloaded file is kept in MMKV under "Material_", the id, "_" and
        // the title.
        String saved = MMKV.defaultMMKV().decodeString("Material_2_产品价格表");
        // ISO-8859-1 maps each byte to one char, so binary PDF bytes decode without errors before
        // the header check.
        String pdf = new String(Files.readAllBytes(Paths.get(saved)), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF-"));
    }
}
