package unnamed;

import com.tellerex.mall.jixiang.request.OrderPayRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import me.goldze.mvvmhabit.http.BaseResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * WeChat pay for an order: asks the server for the order's WeChat prepay parameters and hands them
 * to the WeChat app as a PayReq. Without the WeChat app nothing is paid; the order stays unpaid.
 */
public class WxPayUtils {

    public static void wxPay(String orderNo) {
        IWXAPI api = WxHelper.getApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLong("您还未安装微信客户端，无法使用微信支付");
            return;
        }
        OrderPayRequest request = new OrderPayRequest();
        request.setOrderNo(orderNo);
        request.setPayChannel("weixinAppAndroid");
        request.setPayType("weixin");
        request.setScene(0);
        RetrofitClient.getInstance().create(PayService.class)
                .payment(request)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<PayResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<PayResult> response) {
                        PayResult result = response.getData();
                        if (result == null || result.jsConfig == null) {
                            ToastUtil.showLong("获取支付信息失败");
                            return;
                        }
                        PayResult.JsConfig config = result.jsConfig;
                        PayReq req = new PayReq();
                        req.appId = config.appId != null ? config.appId : WxHelper.APP_ID;
                        req.partnerId = config.partnerid;
                        req.prepayId = config.prepayid;
                        req.nonceStr = config.nonceStr;
                        req.timeStamp = config.timeStamp;
                        req.packageValue = config.packages != null ? config.packages : "Sign=WXPay";
                        req.sign = config.paySign;
                        req.signType = config.signType;
                        api.sendReq(req);
                    }
                });
    }

    /** The payment endpoint, read with the WeChat prepay parameters. */
    public interface PayService {
        @POST("/api-dev/front/pay/payment")
        Observable<BaseResponse<PayResult>> payment(@Body OrderPayRequest request);
    }

    /** The payment answer: the order number and, for WeChat, the parameters of the app pay call. */
    public static class PayResult {
        String orderNo;
        JsConfig jsConfig;

        public static class JsConfig {
            String appId;
            String partnerid;
            String prepayid;
            String nonceStr;
            String timeStamp;
            String packages;
            String paySign;
            String signType;
        }
    }
}
