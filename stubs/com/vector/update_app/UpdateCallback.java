// Stand-in for AppUpdate (com.github.WVector:AppUpdate), which no registry here serves.
// Hooks of an update check; nothing is downloaded or installed.
package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's answer into an UpdateAppBean and hears the outcome of the check.
 */
public class UpdateCallback {

    /** Reads the library's default JSON shape (update, new_version, apk_file_url, update_log, constraint). */
    protected UpdateAppBean parseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new UpdateAppBean()
                    .setUpdate(object.optString("update"))
                    .setNewVersion(object.optString("new_version"))
                    .setApkFileUrl(object.optString("apk_file_url"))
                    .setUpdateLog(object.optString("update_log"))
                    .setConstraint(object.optBoolean("constraint"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A newer version exists; the library would offer it in a dialog, this stand-in installs nothing. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
