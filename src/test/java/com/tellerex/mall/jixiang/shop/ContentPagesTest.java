package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** J39 the static content pages the Home menus open: rich text and image pages. */
public class ContentPagesTest extends ShopTestBase {

    @Test
    public void homeMenusOpenTheRichTextAndImagePages() throws Exception {
        MainActivity main = launchAgreed();
        RecyclerView menu = main.findViewById(R.id.menu);
        waitUntil("menus", () -> menu.getAdapter().getItemCount() == 8);

        tapText(main, "关于我们");
        waitUntil("image page", () -> peekStarted() != null);
        ImageActivity image = next(ImageActivity.class);
        assertEquals("关于我们", ((TextView) image.findViewById(R.id.tv_title)).getText().toString());
        waitUntil("the picture", () -> ((ImageView) image.findViewById(R.id.image)).getDrawable() != null);

        menu.scrollToPosition(7);
        idle();
        tapText(main, "入驻协议");
        waitUntil("rich text page", () -> peekStarted() != null);
        RichTextActivity page = next(RichTextActivity.class);
        assertEquals("入驻协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/www/richtext.html", shadowOf(web).getLastLoadedUrl());
        // The article's HTML arrives on the bus and is handed, base64 encoded, to the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:init('"));
        String html = new String(Base64.decode(new JSONObject(js.substring(17, js.length() - 2)).optString("content"),
                Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("门店入驻协议"));
    }
}
