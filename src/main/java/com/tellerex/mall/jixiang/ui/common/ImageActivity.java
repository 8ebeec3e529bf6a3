/*
 * Shows one image chosen by the page title. initParam takes a WebViewData from the intent extras.
 * initData then sets that title on the screen, maps it to one of three fixed image paths on the
 * host that RetrofitClient.host returns, and loads the picture into the bound ImageView with
 * Glide.
 */
package com.tellerex.mall.jixiang.ui.common;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.entity.WebViewData;
import com.blankj.utilcode.util.StringUtils;
import unnamed.RetrofitClient;


@Route(path = "/app/image")
public class ImageActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;

    /**
     * Page data from the "DATA" extra. initParam makes sure it is never null.
     */
    WebViewData data;


    @Override
    public void initData() {
        super.initData();
        setTitle(data.getTitle());

        // Titles must match exactly, compared with the null-tolerant StringUtils.equals. Each of
        // the three titles picks its own image path.
        String url = "";
        if (StringUtils.equals(data.getTitle(), "关于我们")) {
            url = RetrofitClient.host("http://shop-admin.example") + "/crmebimage/public/content/2022/11/03/e2502821f77b43739893d2355777e90c2c0nuu8c2n.png";
        } else if (StringUtils.equals(data.getTitle(), "企业殊荣")) {
            url = RetrofitClient.host("http://shop-admin.example") + "/crmebimage/public/content/2022/11/03/14ec24aac1404a0886e74301db3821d6j8j5uj15gm.png";
        } else if (StringUtils.equals(data.getTitle(), "酱酒工艺")) {
            // Only the third title also paints the view's background with the main color behind
            // the image.
            image.setBackgroundColor(getResources().getColor(R.color.main_color));
            url = RetrofitClient.host("http://shop-admin.example") + "/crmebimage/public/content/2022/11/03/aa3bab7d87584bf4a9061e83d1fc693cgyy9xzwby1.png";
        }
        Glide.with(this)
                .load(url)
                .into(image);


    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            data = bundle.getParcelable("DATA");
        }
        // This covers both a missing bundle and a bundle without "DATA", so initData can read data
        // without a null check.
        if (data == null){
            data = new WebViewData();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_image;
    }
}
