// Stand-in for AppUpdate (com.github.WVector:AppUpdate), which no registry here serves.
// The update check: asks the app's HttpManager for the update URL and hands the body to the
// callback's parseJson. Nothing is downloaded or installed.
package com.vector.update_app;

import android.app.Activity;

import java.util.HashMap;

/**
 * Runs an update check built by its Builder.
 */
public class UpdateAppManager {

    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.updateUrl = builder.updateUrl;
        this.httpManager = builder.httpManager;
    }

    /** Fetches the update URL with GET and reports through the callback. */
    public void checkNewApp(final UpdateCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onBefore();
        httpManager.asyncGet(updateUrl, new HashMap<>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                if (result != null) {
                    processData(result, callback);
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        });
    }

    private void processData(String result, UpdateCallback callback) {
        try {
            updateApp = callback.parseJson(result);
            if (updateApp.isUpdate()) {
                callback.hasNewApp(updateApp, this);
            } else {
                callback.noNewApp("没有新版本");
            }
        } catch (Exception e) {
            callback.noNewApp(String.format("解析自定义更新配置消息出错[%s]", e.getMessage()));
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public UpdateAppBean getUpdateApp() {
        return updateApp;
    }

    /** Collects the activity, update URL and HttpManager. */
    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || updateUrl == null || updateUrl.isEmpty()) {
                throw new NullPointerException("必要参数不能为空");
            }
            return new UpdateAppManager(this);
        }
    }
}
