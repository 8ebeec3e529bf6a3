/*
 * Adapts the update library's HttpManager contract to OkHttpUtils: each method builds a request,
 * runs it asynchronously and forwards the outcome to the caller's callback. GET and POST deliver
 * the body as a string, while download writes the body to a file and relays progress along the
 * way. Failures from every request pass through validateError, with the exception and the
 * response, before they reach the callback.
 */
package com.tellerex.mall.jixiang.utils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;


public class UpdateAppHttpUtil implements HttpManager {


    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callback) {
        // The params map is attached through the builder, and on success the raw body string goes
        // to the callback unchanged.
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response);
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callback) {
        // Same flow as asyncGet, but OkHttpUtils sends the params with a POST request.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response);
                    }
                });
    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // No params are sent here; FileCallBack saves the body as fileName inside path and then
        // reports that File to the callback.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The superclass hook runs first, and only then is the caller told that
                        // the download is starting.
                        super.onBefore(request, id);
                        callback.onBefore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onResponse(response);
                    }
                });
    }

}
