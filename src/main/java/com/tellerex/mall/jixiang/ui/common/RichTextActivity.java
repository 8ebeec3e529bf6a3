/*
 * Shows rich text in a web view. initView loads a local HTML page from the assets. initData
 * listens on RxBus for EventMessage events; when one carries the code EVENT_RICHTEXT, its string
 * data is Base64-encoded, wrapped in a JSON object under "content" and passed to the page's
 * JavaScript init function.
 */
package com.tellerex.mall.jixiang.ui.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.view.X5WebView;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.json.JSONObject;

import unnamed.RxSchedulers;
import unnamed.EventMessage;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import me.goldze.mvvmhabit.bus.RxBus;
import unnamed.RxBusObserver;

@Route(path = "/app/RichTextActivity")
public class RichTextActivity extends BaseActivity {

    @BindView(R.id.webView)
    X5WebView webView;

    @Override
    public void initData() {
        super.initData();

        RxBus.getDefault().toObservable(EventMessage.class)
                .compose(RxSchedulers.exceptionTransformer())
                .compose(bindToLifecycle())
                .subscribe(new RxBusObserver<EventMessage<String>>() {
                    @Override
                    public void onNext(EventMessage<String> message) {
                        try{
                            // Messages with any other code are ignored.
                            if (StringUtils.equals(message.getCode(), "EVENT_RICHTEXT")){
                                JSONObject jsonObject = new JSONObject();
                                // Base64 leaves only letters, digits, +, / and = in the content,
                                // so the JSON text holds no single quote that could end the quoted
                                // argument. getBytes uses the platform's default charset.
                                jsonObject.put("content", EncodeUtils.base64Encode2String(message.getData().getBytes()));
                                webView.loadUrl("javascript:init('" + jsonObject.toString() + "')");
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();

        // The "DATA" extra here is a title string, not parcelable page data.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            setTitle(bundle.getString("DATA"));
        }
        webView.loadUrl("file:///android_asset/www/richtext.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rich_text;
    }
}
