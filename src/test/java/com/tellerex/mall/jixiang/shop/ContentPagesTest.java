/*
 * Checks the two kinds of static page that the Home menu entries open. 关于我们 opens an image page
 * with its title and picture. 入驻协议 opens a rich text page whose WebView first loads a local HTML
 * shell. The article, fetched afterwards, is then handed in through a javascript init call as
 * base64 inside JSON. A second part edits the article on the server and opens the page again. The
 * new page gets the new content, while the destroyed first page keeps what it last loaded.
 */
package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.common.ImageActivity;
import com.tellerex.mall.jixiang.ui.common.RichTextActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** J39 the static content pages the Home menus open: rich text and image pages. */
public class ContentPagesTest extends ShopTestBase {

    /** Taps the menu that opens the rich text page, and opens it; its controller, to close it. */
    private ActivityController<RichTextActivity> openRichText(MainActivity main, String menu) {
        // Builds the page from the started intent rather than through next(), so the caller holds
        // the controller and can destroy the page later.
        tapText(main, menu);
        waitUntil("rich text page", () -> peekStarted() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RichTextActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RichTextActivity.class, intent).setup();
    }

    @Test
    public void homeMenusOpenTheRichTextAndImagePages() throws Exception {
        MainActivity main = launchAgreed();
        RecyclerView menu = main.findViewById(R.id.menu);
        // Waits until all 8 menu entries are bound before any tap.
        waitUntil("menus", () -> menu.getAdapter().getItemCount() == 8);

        tapText(main, "关于我们");
        waitUntil("image page", () -> peekStarted() != null);
        ImageActivity image = next(ImageActivity.class);
        assertEquals("关于我们", ((TextView) image.findViewById(R.id.tv_title)).getText().toString());
        // The picture loads asynchronously, so the test waits for the drawable rather than
        // asserting it at once.
        waitUntil("the picture", () -> ((ImageView) image.findViewById(R.id.image)).getDrawable() != null);

        // Scrolls to the last of the 8 positions so the later entries are laid out before tapText
        // searches for 入驻协议.
        menu.scrollToPosition(7);
        idle();
        ActivityController<RichTextActivity> opened = openRichText(main, "入驻协议");
        RichTextActivity page = opened.get();
        assertEquals("入驻协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/www/richtext.html", shadowOf(web).getLastLoadedUrl());
        // The article's HTML arrives on the bus and is handed, base64 encoded, to the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The URL has the form javascript:init('…'); cutting the 17-character prefix and the
        // 2-character suffix "')" leaves a JSON object whose content field is the base64 HTML,
        // decoded here as UTF-8.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:init('"));
        String html = new String(Base64.decode(new JSONObject(js.substring(17, js.length() - 2)).optString("content"),
                Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("门店入驻协议"));

        // Closed, the page takes no later page's content (the article edited meanwhile).
        opened.pause().stop().destroy();
        // Editing article 2 gives the second page content that differs from the first.
        server.store().find("articles", 2).addProperty("content", "<h4>门店入驻协议（新版）</h4>");
        WebView later = openRichText(main, "入驻协议").get().findViewById(R.id.webView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The new page loads the edited article, while the destroyed page's WebView still holds
        // its old call, so nothing from the later fetch reached it.
        assertNotEquals(js, shadowOf(later).getLastLoadedUrl());
        assertEquals(js, shadowOf(web).getLastLoadedUrl());
    }
}
