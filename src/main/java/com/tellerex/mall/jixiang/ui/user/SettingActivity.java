/*
 * Settings screen that shows the app version, opens the two agreement pages in a web view, and
 * lets the user log out or cancel the account. Clicks reach onBindClick through listeners that
 * SettingActivity_ViewBinding attaches to four views. The agreement pages share the MMKV keys
 * SECRET_RULE and USER_RULE as a url cache between visits, and goRule's network chain fills them.
 * Logging out and cancelling end the same way on success: the same six MMKV keys are removed, an
 * EVENT_LOGOUT message is posted on RxBus, and the activity finishes.
 */
package com.tellerex.mall.jixiang.ui.user;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ArticleCategoryItem;
import com.tellerex.mall.jixiang.entity.ArticleItem;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.entity.WebViewData;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.ui.webview.X5WebViewActivity;

import unnamed.BaseObserver;
import unnamed.ApiService;
import unnamed.DialogHelper;
import unnamed.UserService;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.EventMessage;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.StringUtils;
import me.goldze.mvvmhabit.bus.RxBus;

public class SettingActivity extends BaseActivity {

    /**
     * Filled once in initView with the version name prefixed by v.
     */
    @BindView(R.id.version)
    public SuperTextView version;
    @BindView(R.id.logoff)
    public SuperTextView logoff;

    @Override
    protected void initView() {
        super.initView();
        setTitle("设置");
        // A version name of 2.1.0, for example, is shown as v2.1.0.
        version.setCenterString(String.format("v%s", AppUtils.getAppVersionName()));
    }

    @OnClick({R.id.rule, R.id.secrecy_rule, R.id.level_out, R.id.logoff})
    public void onBindClick(View view) {
        // The two agreement rows pass the cache key that goRule also uses to pick the title and
        // the article keyword. The logoff and level_out rows first open a confirmation dialog, so
        // no request is sent unless its positive button is pressed.
        switch (view.getId()) {
            case R.id.secrecy_rule:
                goRule("SECRET_RULE");
                break;
            case R.id.rule:
                goRule("USER_RULE");
                break;
            case R.id.logoff:
                DialogHelper.showBasicDialog(this, "确认注销账号?")
                        .onPositive((dialog, which) -> logOff())
                        .show();
                break;
            case R.id.level_out:
                // The loading dialog appears on subscribe, and doFinally dismisses it after either
                // success or error.
                DialogHelper.showBasicDialog(this, "确认退出登录?")
                        .onPositive((dialog, which) -> RetrofitClient.getInstance().create(UserService.class)
                                .logOut()
                                .compose(RxSchedulers.io_main())
                                .doOnSubscribe(disposable -> showDialog())
                                .doFinally(() -> dismissDialog())
                                .subscribe(new BaseObserver<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        // logOff clears these same six keys, so a new session key
                                        // has to be added to both lists.
                                        MMKV.defaultMMKV().remove("USER");
                                        MMKV.defaultMMKV().remove("TOKEN");
                                        MMKV.defaultMMKV().remove("USER_SHOP");
                                        MMKV.defaultMMKV().remove("USER_MALL");
                                        MMKV.defaultMMKV().remove("USER_AGENT");
                                        MMKV.defaultMMKV().remove("USER_PRIVANCE");
                                        // Posted before finish so that other subscribers can react
                                        // to the logout while this screen closes.
                                        RxBus.getDefault().post(new EventMessage("EVENT_LOGOUT"));
                                        finish();
                                    }
                                }))
                        .show();
                break;
        }
    }


    /**
     * Opens the agreement page for key, using the cached url if one exists, and refreshes that
     * cache from the server either way. For SECRET_RULE the title is 隐私协议 and the article keyword
     * is 隐私. For any other key, USER_RULE here, they are 用户协议 and 用户.
     */
    private void goRule(String key) {
        // A cached url opens at once; the url is still refreshed from the article list
        String cachedUrl = MMKV.defaultMMKV().getString(key, "");
        String title = StringUtils.equals(key, "SECRET_RULE") ? "隐私协议" : "用户协议";
        if (!StringUtils.isEmpty(cachedUrl)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("DATA", new WebViewData(title, cachedUrl));
            startActivity(X5WebViewActivity.class, bundle);
        }
        // Two requests run in sequence. The category list comes first, and the first category
        // named 隐私政策 is picked. flatMap then asks for that category's article list only after the
        // first response arrives.
        RetrofitClient.getInstance().create(ApiService.class)
                .articleCategoryList()
                .flatMap(result -> {
                    ArticleCategoryItem item = Stream.of(result.getData().getList())
                            .filter(item1 -> StringUtils.equals(item1.getName(), "隐私政策"))
                            .findFirst()
                            .orElse(null);
                    return RetrofitClient.getInstance().create(ApiService.class).articleList(item.getId());
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<ArticleItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ArticleItem> result) {
                        // The first article whose content contains the keyword is used, and its
                        // content url is appended to the fixed base; without one nothing changes.
                        ArticleItem article = Stream.of(result.getData().getList())
                                .filter(item -> item.getContent().contains(StringUtils.equals(key, "SECRET_RULE") ? "隐私" : "用户"))
                                .findFirst()
                                .orElse(null);
                        if (article == null) return;
                        // For a content url of article/7, the result is the value of
                        // RetrofitClient.host followed by /api/article/7. This value is stored
                        // under key whether or not a page is opened.
                        String url = RetrofitClient.host("https://mall.example") + "/api/" + article.getContentUrl();
                        MMKV.defaultMMKV().encode(key, url);
                        // cachedUrl was read before the request. When it was non-empty the page is
                        // already open from the cache, so here only the cache is updated and no
                        // second page opens.
                        if (!StringUtils.isEmpty(cachedUrl)) return;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("DATA", new WebViewData(title, url));
                        startActivity(X5WebViewActivity.class, bundle);
                    }
                });
    }

    /**
     * Sends the account cancellation request, which is reached only from the confirmation dialog.
     * No loading dialog is shown on this path. On success it clears the same session keys as
     * logout, posts EVENT_LOGOUT and finishes.
     */
    private void logOff() {
        RetrofitClient.getInstance().create(ApiService.class)
                .logOff(1)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        MMKV.defaultMMKV().remove("USER");
                        MMKV.defaultMMKV().remove("TOKEN");
                        MMKV.defaultMMKV().remove("USER_SHOP");
                        MMKV.defaultMMKV().remove("USER_MALL");
                        MMKV.defaultMMKV().remove("USER_AGENT");
                        MMKV.defaultMMKV().remove("USER_PRIVANCE");
                        RxBus.getDefault().post(new EventMessage("EVENT_LOGOUT"));
                        finish();
                    }
                });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

}
