package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellerex.mall.jixiang.entity.ArticleItem;
import com.tellerex.mall.jixiang.entity.HomeData;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.entity.WebViewData;
import me.goldze.mvvmhabit.http.BaseResponse;

/**
 * Opens the screen a home banner or menu item points to: its {@code jump} is the ARouter path, its
 * {@code url} and {@code name} become the extras that screen reads.
 */
public class RouterHelper {

    public static void ArouterGo(HomeData.MenusBean menu) {
        String path = menu.getJump();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String url = menu.getUrl();
        Postcard postcard = ARouter.getInstance().build(path);
        switch (path) {
            case "/GOODS/DETAIL":
                // url holds the product id
                postcard.withInt("ID", NumberUtils.toInt(url));
                break;
            case "/Banner/ActivityBenefits":
                // url holds the tab to open first
                postcard.withInt("ID", NumberUtils.toInt(url));
                break;
            case "/app/login":
                // url holds the user type to log in as
                postcard.withInt("ID", NumberUtils.toInt(url));
                break;
            case "/QuickArea/ServiceStore":
                postcard.withInt("TYPE", 1);
                break;
            case "/app/image":
                postcard.withParcelable("DATA", new WebViewData(menu.getName(), url));
                break;
            case "/app/RichTextActivity":
                postcard.withString("DATA", menu.getName());
                if (!TextUtils.isEmpty(url)) {
                    openArticle(postcard, url);
                    return;
                }
                break;
            default:
                break;
        }
        postcard.navigation();
    }

    /**
     * url holds an article id: the article is loaded, the screen opened and, once it has started,
     * sent the article's content on the bus.
     */
    private static void openArticle(Postcard postcard, String articleId) {
        RetrofitClient.getInstance().create(ApiService.class).articleDetail(articleId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<ArticleItem>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArticleItem> response) {
                        postcard.navigation();
                        String content = response.getData() == null ? "" : response.getData().getContent();
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> RxBus.getDefault().post(new EventMessage<>("EVENT_RICHTEXT", content)), 500L);
                    }
                });
    }
}
