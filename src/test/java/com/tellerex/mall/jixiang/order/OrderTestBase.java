package com.tellerex.mall.jixiang.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.account.Logins;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import server.Store;

/**
 * Steps the order tests share: logging in through the Mine tab as a person does, and, for the
 * steps before the one under test, the calls the app itself makes to the backend (login,
 * pre-order, create, pay) made over HTTP.
 */
abstract class OrderTestBase extends AppTest {
    /** Launches the app and logs in on the Mine tab; returns the main screen, Mine tab shown. */
    protected MainActivity launchLoggedIn(String account) {
        MainActivity main = Logins.customer(account);
        waitForText(main.getWindow().getDecorView(), "手机号：" + account);
        return main;
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    protected void returnResult(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    // ---- the app's calls, for setting up earlier steps ----

    /** LoginActivity's login: the token. */
    protected String apiLogin(String account) {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("password", "123456");
        return call(null, "POST", "/api-dev/front/login", body).get("token").getAsString();
    }

    /** GoodsDetail's buy-now then OrderPay's pickup order paid with WeChat (it stays unpaid): the order number. */
    protected String placePickupOrder(String token, int storeId, int productId, int num) {
        JsonObject detail = new JsonObject();
        detail.addProperty("attrValueId", 0);
        detail.addProperty("productId", productId);
        detail.addProperty("productNum", num);
        detail.addProperty("storeId", storeId);
        JsonObject pre = new JsonObject();
        pre.addProperty("preOrderType", "buyNow");
        pre.addProperty("productId", productId);
        pre.addProperty("productNum", num);
        pre.addProperty("storeId", storeId);
        com.google.gson.JsonArray details = new com.google.gson.JsonArray();
        details.add(detail);
        pre.add("orderDetails", details);
        String preOrderNo = call(token, "POST", "/api-dev/front/order/pre/order", pre).get("preOrderNo").getAsString();
        JsonObject create = new JsonObject();
        create.addProperty("preOrderNo", preOrderNo);
        create.addProperty("shippingType", 2);
        create.addProperty("realName", "张三");
        create.addProperty("phone", "13800000001");
        create.addProperty("payType", "weixin");
        create.addProperty("payChannel", "weixinAppAndroid");
        create.addProperty("storeId", storeId);
        create.addProperty("userType", 1);
        create.addProperty("addressId", 0);
        create.addProperty("mark", "");
        String orderNo = call(token, "POST", "/api-dev/front/order/create", create).get("orderNo").getAsString();
        assertNotNull(orderNo);
        return orderNo;
    }

    /** The numeric id of an order. */
    protected int idOf(String orderNo) {
        return Store.i(server.store().first("orders", "orderId", orderNo), "id");
    }

    /** A received (已完成) restock of shop 10 from agent 20: bought, shipped and received. */
    protected String receivedPurchase(String shopToken, int productId, int bottles) {
        String orderNo = paidPurchase(shopToken, productId, bottles);
        shipByCourier(roleLogin("13900000002", 20), orderNo, "SF1234567890");
        call(shopToken, "POST", "/api-dev/front/order/take?id=" + idOf(orderNo), null);
        return orderNo;
    }

    /** A small PNG from the server, saved as a local file (a photo in the gallery). */
    protected File photoFile() {
        Request get = new Request.Builder().url(server.baseUrl() + "img/broken_bottle.png").build();
        try (Response r = http.newCall(get).execute()) {
            File f = File.createTempFile("photo", ".png");
            f.deleteOnExit();
            Files.write(f.toPath(), r.body().bytes());
            return f;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ExchangeActivity's submit: the photo uploaded (ApiService.upload "wechat", 8), then the
     * application for quantity bottles of the order's product: the exchange's id.
     */
    protected int applyExchange(String token, String orderNo, int productId, int quantity) {
        RequestBody file = RequestBody.create(MediaType.parse("image/png"), photoFile());
        Request upload = new Request.Builder()
                .url(server.baseUrl() + "api-dev/front/upload/image?model=wechat&pid=8")
                .header("Authori-zation", token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("multipart", "photo.png", file).build())
                .build();
        String url;
        try (Response r = http.newCall(upload).execute()) {
            url = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        JsonObject line = Store.arr(server.store().first("orders", "orderId", orderNo), "orderInfoList").get(0).getAsJsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("price", line.get("price").getAsDouble());
        item.addProperty("productId", productId);
        item.addProperty("productName", line.get("storeName").getAsString());
        item.addProperty("productImg", line.get("image").getAsString());
        item.addProperty("quantity", quantity);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(item);
        com.google.gson.JsonArray images = new com.google.gson.JsonArray();
        images.add(url);
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        body.addProperty("reason", "商品破损");
        body.add("imgUrlList", images);
        body.add("list", list);
        call(token, "POST", "/api-dev/front/order/exchange/goods", body);
        java.util.List<JsonObject> all = server.store().table("exchanges");
        return Store.i(all.get(all.size() - 1), "id");
    }

    /** A dashboard tile: the view carrying this tag and no id. */
}
