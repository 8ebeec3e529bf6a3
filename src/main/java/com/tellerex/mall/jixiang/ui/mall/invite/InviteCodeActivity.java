/*
 * Shows a poster: a background image with the user's name and phone drawn over it and a QR code
 * image set as its logo, and lets the user save the composed view as a JPEG. initData depends on
 * type, which initParam reads from the TYPE extra; the role picks the title, the background URL
 * and which code image of the cached shop detail is loaded. The long-press dialog and the save
 * button both lead to savePoster, which snapshots the photo view as it is currently drawn.
 */
package com.tellerex.mall.jixiang.ui.mall.invite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.view.DecorateImageView;

import java.util.Arrays;
import java.util.Date;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.RxSchedulers;
import unnamed.ToastUtil;
import io.reactivex.Observable;
import unnamed.RetrofitClient;

public class InviteCodeActivity extends BaseActivity {
    /**
     * Default background, kept for the shop role and for any type that matches no branch; the
     * agent, provincial and salesman branches replace it.
     */
    String url = RetrofitClient.host("https://shop.example") + "/crmebimage/public/maintain/2022/11/22/fe8ce0eca6f44c24afb4879df3a6663acwgeblrodh.png";

    @BindView(R.id.photo)
    DecorateImageView photo;
    @BindView(R.id.save)
    TextView save;


    /**
     * Role value from the TYPE extra; stays 0 when the activity is started without extras.
     */
    int type;
    /**
     * Shop detail cached in MMKV under "MALL_SHOP"; initData replaces a missing entry with an
     * empty object so the getters below can still be called.
     */
    ShopDetailData detail;

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so the result holds the
     * background, the overlaid text and the logo as shown. The view must already be laid out: a
     * zero width or height makes Bitmap.createBitmap throw.
     */
    private Bitmap getCurCanvas(View view){
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);  //创建画布
        view.draw(canvas);  //将view数据写入画布
        canvas.save();   //将画布保存起来
        return bitmap;
    }

    @Override
    public void initData() {
        super.initData();

        detail=MMKV.defaultMMKV().decodeParcelable("MALL_SHOP", ShopDetailData.class);
        if (detail==null){
            detail=new ShopDetailData();
        }

        // Stays empty unless type matches a role. Shop uses the shop code image, agent and
        // provincial use the invitation code image, and salesman uses the inside invitation code
        // image. Provincial and salesman share one background.
        String code="";
        if (type== UserEnum.SHOP.getType()){
            tvTitle.setText("邀请二维码");
            code=detail.getShopCodeImg();
        }else if (type==UserEnum.AGENT.getType()){
            tvTitle.setText("代理二维码");
            url=RetrofitClient.host("https://shop.example") + "/crmebimage/public/maintain/2022/11/22/a94d9031361944b7b389f0facfa5f829uqkzvpj65z.png";
            code=detail.getInvitationCodeImg();
        }else if (type==UserEnum.PROVINCIAL.getType()){
            tvTitle.setText("公司二维码");
            url=RetrofitClient.host("https://shop.example") + "/crmebimage/public/maintain/2022/11/22/fcd0b2c812ec42749debe701491a7200tou9umrpee.png";
            code=detail.getInvitationCodeImg();
        }else if (type==UserEnum.SALESMAN.getType()){
            tvTitle.setText("邀请二维码");
            url=RetrofitClient.host("https://shop.example") + "/crmebimage/public/maintain/2022/11/22/fcd0b2c812ec42749debe701491a7200tou9umrpee.png";
            code=detail.getInsideInvitationCodeImg();
        }


        // The background arrives asynchronously, while the name and phone text are set at once.
        Glide.with(this).load(url).into(photo);
        photo.setText(new String[]{detail.getName(),detail.getPhone()});
        // Returning false leaves the long press unconsumed.
        photo.setOnLongClickListener((v) ->{
            DialogHelper.showSingleListDialog(InviteCodeActivity.this,"提示",Arrays.asList("保存到相册") )
                    .itemsCallback((dialog,itemView,position,text) -> savePoster()).show();
             return false;
        });

        if (detail!=null){
            // The code image is loaded as a bitmap and passed to setLogo only once it is ready;
            // clearing the load does nothing.
            Glide.with(this).asBitmap().load(code).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    photo.setLogo(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    @Override
    public void initParam() {
        super.initParam();

        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            // getInt returns 0 when the bundle has no TYPE key.
            type=bundle.getInt("TYPE");

        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initView() {
        super.initView();

        // Same save path as the long-press dialog's single item.
        save.setOnClickListener(v -> savePoster());
    }

    /**
     * Saves the poster to the pictures folder and tells whether it was saved. The view is drawn
     * here on the UI thread; only the file is written on io. The file name is a yyyyMMddHHmmss
     * stamp, so two saves within the same second write to the same name.
     */
    private void savePoster() {
        // The snapshot is taken when savePoster is called. io_main moves only the save onto the io
        // thread and returns the boolean result on the main thread for the toast.
        Observable.just(getCurCanvas(photo)).map(bitmap -> ImageUtils.save(bitmap,String.format("%s/%s.jpeg",PathUtils.getExternalPicturesPath()
                    ,TimeUtils.date2String(new Date(), "yyyyMMddHHmmss")),Bitmap.CompressFormat.JPEG)
        ).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean saved) {
                ToastUtil.showLong(saved ? "保存成功" : "保存失败");
            }
        });
    }
}
