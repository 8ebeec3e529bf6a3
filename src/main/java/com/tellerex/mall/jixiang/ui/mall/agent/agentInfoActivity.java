/*
 * Shows and edits the logged-in agent's store profile. initData reads the store id from the cached
 * "USER_AGENT" record, fetches the store details and fills the form. The address row opens
 * MapActivity, and onActivityResulted writes the picked address back into the row. submit
 * validates the form and posts it with the same store id. Logout clears the cached user records
 * and returns to MainActivity. The address row's tag and centre text are always set together;
 * submit validates the tag but sends the text.
 */
package com.tellerex.mall.jixiang.ui.mall.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MapLocationData;
import com.tellerex.mall.jixiang.entity.RegisterData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.request.RegisterRequest;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.map.MapActivity;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.BaseObserver;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ApiService;
import unnamed.ValidateItem;
import unnamed.Validator;

public class agentInfoActivity extends BaseActivity {
    @BindView(R.id.name)
    PmsSuperEditText name;
    @BindView(R.id.phone)
    PmsSuperEditText phone;
    @BindView(R.id.contact)
    PmsSuperEditText contact;
    @BindView(R.id.address_detail)
    PmsSuperEditText addressDetail;
    @BindView(R.id.address)
    SuperTextView address;
    @BindView(R.id.fgs_name)
    SuperTextView fgsName;
    @BindView(R.id.email)
    PmsSuperEditText email;
    RegisterRequest request;
    /**
     * Set in initData and sent back as the record id by submit, so submit relies on initData
     * having run first.
     */
    int storeId;
    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_agent_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("代理资料");
        request=new RegisterRequest();
    }


    @Override
    public void initData() {
        super.initData();
        // Assumes a "USER_AGENT" record was stored earlier, because the decoded value is
        // dereferenced with no null check.
        storeId=MMKV.defaultMMKV().decodeParcelable("USER_AGENT",UserData.class).getStoreId();
        RetrofitClient.getInstance().create(ApiService.class).shopInfo(storeId)
                .compose(RxSchedulers.<BaseResponse<RegisterData>>io_main())
                .doOnSubscribe(disposable -> showDialog("加载中"))
                .doFinally(()->dismissDialog())
                .subscribe(new BaseObserver<BaseResponse<RegisterData>>() {
            @Override
            public void onSuccess(BaseResponse<RegisterData> userInfo) {
                // If the response carries no data, the form keeps its layout defaults and the tag
                // stays unset, so submit will ask for an address.
                if(userInfo.getData()==null)
                    return;
                RegisterData data= userInfo.getData();
                name.setText(data.getName());
                contact.setText(data.getShopowner());
                phone.setText(data.getPhone());
                fgsName.setCenterString(data.getFgsName());
                address.setCenterString(data.getAddress());
                // The tag gives submit's validator an address value when the server already has
                // one, so the user need not pick it again.
                address.setTag(data.getAddress());
                addressDetail.setText(data.getDetailedAddress());
                email.setText(data.getEmail());
            }
        });
    }

    @OnClick({R.id.address,R.id.submit,R.id.logout})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.address:{
                // Request code 1000 is the one onActivityResulted checks for the map result.
                startActivity(MapActivity.class,null,1000);
                break;
            }
            case R.id.submit:{
                submit();
                break;
            }
            case R.id.logout:{
                // Both cached user records are removed before MainActivity starts, and finish
                // drops this screen from the back stack.
                MMKV.defaultMMKV().remove("USER_AGENT");
                MMKV.defaultMMKV().remove("USER_MALL");
                startActivity(MainActivity.class);
                finish();
                break;
            }
        }
    }
    private void submit(){
        // Only contact, phone, the address tag and the detailed address are checked; name and
        // email are sent as entered.
        if(!Validator.check(
                new ValidateItem(contact.getValue(),"请填写联系人"),
                new ValidateItem(phone.getValue(),"请填写联系方式"),
                new ValidateItem(address.getTag(),"请选择地址"),
                new ValidateItem(addressDetail.getValue(),"请填写详细地址")
        ))
            return;
        RegisterRequest request=new RegisterRequest();
        request.setId(storeId);
        request.setName(name.getValue());
        request.setEmail(email.getValue());
        request.setShopowner(contact.getValue());
        request.setPhone(phone.getValue());
        // The centre string is sent; initData and onActivityResulted keep it equal to the tag that
        // was validated above.
        request.setAddress(address.getCenterString());
        request.setDetailedAddress(addressDetail.getValue());
        RetrofitClient.getInstance().create(ApiService.class).updateShopInfo(request)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(()->dismissDialog())
                .subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("保存成功");
                // The screen closes only on success; on failure it stays open with the input
                // intact.
                finish();
            }
        });
    }
    @Override
    public void onActivityResulted(int requestCode, int resultCode,  Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match, so a cancelled map pick leaves the address
        // unchanged.
        if(requestCode==1000 && resultCode==RESULT_OK){
            MapLocationData locationData = data.getParcelableExtra("DATA");
            // keep the picked address only up to the district
            String[] str = locationData.getAddress().split("区");
            String address= locationData.getAddress();
            // split drops trailing empty strings, so "A区B路" gives ["A", "B路"] and becomes "A区".
            // "A区" on its own gives ["A"] and is kept whole, as is an address with no 区. With
            // several, only the text up to the first 区 is kept.
            if (str.length >= 2) {
                address=str[0] + "区";
            }
            this.address.setTag(address);
            this.address.setCenterString(address);

        }
    }

}
