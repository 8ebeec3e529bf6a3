/*
 * Collects an agent application from form fields, an area and an agreement toggle, then posts it
 * to the user service. initData fetches the area tree and flattens it into three parallel lists,
 * which the picker built in initView indexes by province, city and district position. Both address
 * paths store the chosen text as the address view's tag and as its centre text. submit checks that
 * the tag is set, and on success shows a dialog that closes the screen.
 */
package com.tellerex.mall.jixiang.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.AreaData;
import com.tellerex.mall.jixiang.entity.ArticleItem;
import com.tellerex.mall.jixiang.entity.MapLocationData;
import com.tellerex.mall.jixiang.request.AgentApplyRequest;
import com.tellerex.mall.jixiang.request.RegisterRequest;
import com.tellerex.mall.jixiang.ui.common.RichTextActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.ApiService;
import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.EventMessage;
import unnamed.PickerUtils;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.UserService;
import unnamed.Validator;
import com.bigkoo.pickerview.view.OptionsPickerView;
import me.goldze.mvvmhabit.bus.RxBus;
import unnamed.AreaApi;
import unnamed.ValidateItem;

@Route(path = "/Banner/ApplyForAgent")
public class ApplyAgentActivity extends BaseActivity {

    @BindView(R.id.name)
    PmsSuperEditText name;
    @BindView(R.id.phone)
    PmsSuperEditText phone;
    @BindView(R.id.cardNo)
    PmsSuperEditText cardNo;
    @BindView(R.id.email)
    PmsSuperEditText email;
    @BindView(R.id.address_detail)
    PmsSuperEditText addressDetail;
    @BindView(R.id.address)
    SuperTextView address;
    @BindView(R.id.agree_rule)
    TextView agreeRule;

    RegisterRequest request;


    //三级联动弹窗
    OptionsPickerView pvOptions;
    List<AreaData> areaList;
    /**
     * These lists run in parallel: cityItems.get(i) holds the cities of provinceItems.get(i), and
     * districtItems.get(i).get(j) holds the districts of that city. The picker callback in
     * initView depends on this shape.
     */
    ArrayList<AreaData> provinceItems = new ArrayList<AreaData>();
    ArrayList<ArrayList<AreaData>> cityItems = new ArrayList<ArrayList<AreaData>>();
    ArrayList<ArrayList<ArrayList<AreaData>>> districtItems = new ArrayList<ArrayList<ArrayList<AreaData>>>();


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_apply_for_agent;
    }

    /**
     * Fetches article "2" and, on success, opens RichTextActivity with only a title in the bundle.
     * The article content goes out 500 ms later as an EVENT_RICHTEXT message on RxBus, so it
     * reaches that screen only if the screen is subscribed by then.
     */
    private void rule() {
        RetrofitClient.getInstance().create(ApiService.class).articleDetail("2")
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<ArticleItem>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArticleItem> articleItemBaseResponse) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", "入驻协议");
                        ApplyAgentActivity.this.startActivity(RichTextActivity.class, bundle);
                        new Handler().postDelayed(() -> RxBus.getDefault().post(new EventMessage<>("EVENT_RICHTEXT", articleItemBaseResponse.getData().getContent())), 500L);
                    }
                });
    }

    /**
     * autoDismiss is off, so the confirm listener below handles closing: it dismisses the dialog
     * and then finishes the activity.
     */
    private void showSuccess() {
        MaterialDialog dialog = DialogHelper
                .showCustomDialog(this, "", R.layout.dialog_success)
                .autoDismiss(false)
                .show();
        TextView message = dialog.getCustomView().findViewById(R.id.message);
        message.setText("资料已提交成功,等待平台审核");
        dialog.getCustomView().findViewById(R.id.confirm)
                .setOnClickListener(v -> {
                    // With the isShowing guard, a tap arriving after dismissal does not call
                    // finish a second time.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        finish();
                    }
                });
        dialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());
    }

    /**
     * The checks run in order: the agreement toggle first, then the Validator items in form order.
     * The first failure stops the request. Email is sent but is not among the checked items.
     */
    private void submit() {
        if (!agreeRule.isSelected()) {
            ToastUtils.showShort("请先同意入驻协议");
            return;
        }
        if (!Validator.check(
                new ValidateItem(name.getValue(), "请输入姓名"),
                new ValidateItem(phone.getValue(), "请填写手机号"),
                new ValidateItem(cardNo.getValue(), "请填写身份证号"),
                new ValidateItem(address.getTag(), "请选择地区"),
                new ValidateItem(addressDetail.getValue(), "请填写详细地址")
        )) {
            return;
        }
        AgentApplyRequest request = new AgentApplyRequest();
        request.setProxyName(name.getValue());
        request.setPhone(phone.getValue());
        request.setIdcard(cardNo.getValue());
        request.setAddress(address.getCenterString());
        request.setDetailedAddress(addressDetail.getValue());
        request.setEmail(email.getValue());
        // The loading dialog appears on subscribe and is dismissed in doFinally, so it closes
        // after success, error or disposal. Only onSuccess is overridden, so failure handling is
        // left to BaseObserver.
        RetrofitClient.getInstance().create(UserService.class).applyAgent(request)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        showSuccess();
                    }
                });

    }

    @Override
    public void initData() {
        super.initData();
        RetrofitClient.getInstance().create(AreaApi.class).area()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog("加载中"))
                .doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse<List<AreaData>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AreaData>> listBaseResponse) {
                        areaList = listBaseResponse.getData();
                        // The lists are replaced rather than appended to, so a repeated response
                        // rebuilds the picker data from scratch.
                        provinceItems = new ArrayList<>();
                        cityItems = new ArrayList<>();
                        districtItems = new ArrayList<>();
                        // Example: province P with cities C1 (districts D1, D2) and C2 (district
                        // D3) yields provinceItems [P], cityItems [[C1, C2]] and districtItems
                        // [[[D1, D2], [D3]]].
                        for (AreaData area : areaList) {
                            provinceItems.add(area);
                            ArrayList<AreaData> cityArr = new ArrayList<>();
                            ArrayList<ArrayList<AreaData>> districtArr = new ArrayList<>();
                            for (AreaData city : area.getChild()) {
                                cityArr.add(city);
                                ArrayList<AreaData> district = new ArrayList<>();
                                for (AreaData countryside : city.getChild()) {
                                    district.add(countryside);
                                }
                                districtArr.add(district);
                            }
                            cityItems.add(cityArr);
                            districtItems.add(districtArr);
                        }
                        pvOptions.setPicker(provinceItems, cityItems, districtItems);
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("申请代理");
        request = new RegisterRequest();
        // The picker hands back one index per level. With the example data, indices (0, 1, 0) give
        // "P C2 D3". That string becomes both the tag that submit validates and the displayed
        // text.
        pvOptions = PickerUtils.getAreaList(this, (options1, options2, options3, v) -> {
            String tx = String.format("%s %s %s",
                    provinceItems.get(options1).getPickerViewText(),
                    cityItems.get(options1).get(options2).getPickerViewText(),
                    districtItems.get(options1).get(options2).get(options3).getPickerViewText());
            address.setTag(tx);
            address.setCenterString(tx);
        });
    }

    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        // Handles results with request code 1000 by reading a MapLocationData from the "DATA"
        // extra.
        if (requestCode == 1000) {
            MapLocationData mapLocationData = data.getParcelableExtra("DATA");
            // Keep the address only up to the district part
            String[] addressArr = mapLocationData.getAddress().split("区");
            String tx = mapLocationData.getAddress();
            // Example: "X市Y区Z路" splits into ["X市Y", "Z路"], so tx becomes "X市Y区". An address
            // without "区", or ending in it, splits into one element because trailing empty strings
            // are dropped, and is kept whole.
            if (addressArr.length >= 2) tx = addressArr[0] + "区";
            address.setTag(tx);
            address.setCenterString(tx);
        }
    }

    @OnClick({R.id.address, R.id.agree_rule, R.id.rule, R.id.submit})
    public void onClick(View view) {
        // agree_rule flips the view's selected state, which submit reads as the agreement flag.
        // address opens the area picker.
        switch (view.getId()) {
            case R.id.address:
                pvOptions.show();
                break;
            case R.id.agree_rule:
                view.setSelected(!view.isSelected());
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.rule:
                rule();
                break;
        }
    }
}
