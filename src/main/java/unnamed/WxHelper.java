package unnamed;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the app's WeChat API: registered with the app id once at start-up, then used for WeChat
 * login and pay.
 */
public class WxHelper {

    /** The WeChat app id, the same one WXEntryActivity uses. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI api;

    public static void initWx(Application application) {
        api = WXAPIFactory.createWXAPI(application, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * The registered API; if initWx has not run yet it is created now with the application.
     */
    public static IWXAPI getApi() {
        if (api == null) {
            initWx(com.blankj.utilcode.util.Utils.getApp());
        }
        return api;
    }
}
