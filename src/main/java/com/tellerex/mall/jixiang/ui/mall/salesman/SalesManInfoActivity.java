/*
 * Lets the logged-in store edit its contact name and phone, with agent and area shown read-only.
 * initData reads the store id from the "USER_MALL" entry in MMKV, fetches the store details, and
 * fills the form. onBindClick writes the edited values back into that same shopDetailData object,
 * validates it, posts the whole object to updateStoreInfo, and on success calls initData again to
 * reload.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.entity.UserData;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.BaseObserver;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.ToastUtil;
import com.blankj.utilcode.util.StringUtils;

public class SalesManInfoActivity extends BaseActivity {
    @BindView(R.id.name)
    public PmsSuperEditText name;
    @BindView(R.id.phone)
    public PmsSuperEditText phone;
    @BindView(R.id.agent)
    public SuperTextView agent;
    @BindView(R.id.area)
    public SuperTextView area;
    @BindView(R.id.submit)
    public TextView submit;

    /**
     * Stays null until the first detail response arrives; until then a submit tap does nothing.
     */
    ShopDetailData shopDetailData;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_salesman_info;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("业务员资料");
        // Read without a null check, so a UserData parcelable must already be stored under
        // "USER_MALL".
        UserData data = MMKV.defaultMMKV().decodeParcelable("USER_MALL",UserData.class);
        RetrofitClient.getInstance()
                .create(ShopApi.class)
                .shopDetail(data.getStoreId())
                .compose(RxSchedulers.io_main())
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<BaseResponse<ShopDetailData>>(){
                    @Override
                    public void onSuccess(BaseResponse<ShopDetailData> response) {
                        shopDetailData = response.getData();
                        // A null payload becomes an empty object, which also makes a later submit
                        // possible.
                        if(shopDetailData == null)
                            shopDetailData = new ShopDetailData();
                        name.setText(shopDetailData.getShopowner());
                        phone.setText(shopDetailData.getPhone());
                        agent.setCenterString(StringUtils.isEmpty(shopDetailData.getFgsName()) ? "暂无归属" : shopDetailData.getFgsName());
                        // Province, city and district are joined only when the province is
                        // non-empty; otherwise "暂无归属" is shown.
                        area.setCenterString(StringUtils.isEmpty(shopDetailData.getJdProv()) ? "暂无归属" : shopDetailData.getJdProv()+shopDetailData.getJdCity()+shopDetailData.getJdArea());
                    }
                });
    }

    @OnClick({R.id.submit})
    public void onBindClick(View view){
        if(view.getId() == R.id.submit){
            if(shopDetailData == null) return;
            // The edits are copied in before validation, so the object keeps them even when a
            // check below rejects the submit.
            shopDetailData.setPhone(phone.getValue());
            shopDetailData.setShopowner(name.getValue());
            if(StringUtils.isEmpty(shopDetailData.getShopowner())){
                ToastUtil.showLong("请填写联系人");
                return;
            }
            if(StringUtils.isEmpty(shopDetailData.getPhone())){
                ToastUtil.showLong("请填写手机号");
                return;
            }
            // Strip the image host so the server receives a relative path
            if(shopDetailData.getImage() != null)
                shopDetailData.setImage(shopDetailData.getImage().replace("http://images.shop.example/",""));
            // The whole detail object is sent, so fields this form does not show go back to the
            // server as they were loaded.
            RetrofitClient.getInstance()
                    .create(MallApi.class)
                    .updateStoreInfo(shopDetailData)
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLifecycle())
                    .doOnSubscribe(disposable -> showDialog("提交中"))
                    .doFinally(() -> dismissDialog())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse data) {
                            ToastUtil.showLong("报存成功");
                            // Calling initData again resets the title and fetches fresh details,
                            // so the form shows what the server saved.
                            initData();
                        }
                    });
        }
    }
}
