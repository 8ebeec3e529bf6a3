package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat login: asks the WeChat app for an authorisation code; its answer comes back to
 * WXEntryActivity.
 */
public class WxUtils {

    public static void longWx() {
        IWXAPI api = WxHelper.getApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
