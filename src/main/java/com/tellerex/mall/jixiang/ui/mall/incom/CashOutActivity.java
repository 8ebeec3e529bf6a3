/*
 * Lets the user withdraw their balance, either to an account already bound to them or, when none
 * is bound, after registering a personal or enterprise account. The balance comes from the
 * launching intent, or from the finance endpoint when it is zero. The fee rate and both bound
 * accounts are loaded at start, and initAccountStatus then shows either the bound-account card or
 * the registration form for the selected tab. The tab field (1 personal, 2 enterprise) decides
 * which account, form and request type each action uses. Enterprise registration is a two-step
 * form whose three images are uploaded before the company request is sent. Each successful
 * registration or account deletion calls initAccount again so the panels refresh.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.AreaItem;
import com.tellerex.mall.jixiang.entity.CashAccountData;
import com.tellerex.mall.jixiang.entity.FinanceData;
import com.tellerex.mall.jixiang.entity.LoginData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.request.CompanyCashOutRequest;
import com.tellerex.mall.jixiang.request.ExtractCashRequest;
import com.tellerex.mall.jixiang.request.PersonalCashOutRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsEditText;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.AreaApi;
import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.ImageCompressEngine;
import unnamed.ImageEngineFactory;
import unnamed.MallApi;
import unnamed.NumberUtils;
import unnamed.OnResultListener;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ApiService;
import unnamed.ToastUtil;
import unnamed.ValidateItem;
import unnamed.Validator;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import io.reactivex.Observable;
import unnamed.PickerUtils;

public class CashOutActivity extends BaseActivity {
    @BindView(R.id.product_income_week)
    public TextView price;
    @BindView(R.id.apply_all)
    public TextView apply_all;
    @BindView(R.id.rate)
    public SuperTextView rate;
    @BindView(R.id.money)
    public PmsEditText money;
    @BindView(R.id.personal)
    public TextView personal;
    @BindView(R.id.personalLine)
    public View personalLine;
    @BindView(R.id.company)
    public TextView company;
    @BindView(R.id.companyLine)
    public View companyLine;
    @BindView(R.id.bindAccount)
    public LinearLayout bindAccount;
    @BindView(R.id.account_name)
    public TextView account_name;
    @BindView(R.id.account_card_no)
    public TextView account_card_no;
    @BindView(R.id.account_type)
    public TextView account_type;
    @BindView(R.id.changeAccount)
    public SuperTextView changeAccount;

    //个人提现
    @BindView(R.id.personContainer)
    public LinearLayout personContainer;
    @BindView(R.id.name)
    public PmsSuperEditText name;
    @BindView(R.id.idCardNo)
    public PmsSuperEditText idCardNo;
    @BindView(R.id.phone)
    public PmsSuperEditText phone;
    @BindView(R.id.bankNo)
    public PmsSuperEditText bankNo;

    //企业提现开始
    @BindView(R.id.companyContainer)
    public LinearLayout companyContainer;
    @BindView(R.id.licensePhoto)
    public ImageView licensePhoto;
    @BindView(R.id.card_front)
    public ImageView card_front;
    @BindView(R.id.card_back)
    public ImageView card_back;
    @BindView(R.id.area)
    public SuperTextView area;
    @BindView(R.id.next)
    public TextView next;
    @BindView(R.id.step_1)
    public TextView step_1;
    @BindView(R.id.step_2)
    public TextView step_2;
    @BindView(R.id.step_3)
    public TextView step_3;
    @BindView(R.id.step_1_tips)
    public TextView step_1_tips;
    @BindView(R.id.step_2_tips)
    public TextView step_2_tips;
    @BindView(R.id.step_3_tips)
    public TextView step_3_tips;
    @BindView(R.id.step_2_3_tips)
    public TextView step_2_3_tips;
    @BindView(R.id.step_1_2_tips)
    public TextView step_1_2_tips;
    @BindView(R.id.step_2_container)
    public LinearLayout step_2_container;
    @BindView(R.id.step_1_container)
    public LinearLayout step_1_container;
    //步骤1
    @BindView(R.id.companyName)
    public PmsSuperEditText companyName;
    @BindView(R.id.address)
    public PmsSuperEditText address;
    @BindView(R.id.code)
    public PmsSuperEditText code;
    @BindView(R.id.business)
    public PmsSuperEditText business;
    //步骤2
    @BindView(R.id.companyBankNo)
    public PmsSuperEditText companyBankNo;
    @BindView(R.id.companyBankName)
    public PmsSuperEditText companyBankName;
    @BindView(R.id.businessName)
    public PmsSuperEditText businessName;
    @BindView(R.id.businessCardNo)
    public PmsSuperEditText businessCardNo;
    @BindView(R.id.cardTime)
    public PmsSuperEditText cardTime;
    @BindView(R.id.businessPhone)
    public PmsSuperEditText businessPhone;
    @BindView(R.id.companySubmit)
    public TextView companySubmit;

    //企业提现当前步骤，0为第一步，1为第二步
    private int step = 0;
    /**
     * Selected tab: 1 is personal and 2 is enterprise. It is set only by the tab clicks, sent
     * as-is to deleteAccount and as the extract request type, and chooses between personAccount
     * and companyAccount.
     */
    private int tab = 1;

    //个人账户信息
    CashAccountData personAccount;
    //企业账户信息
    CashAccountData companyAccount;
    /**
     * Amount shown at the top and the upper limit checked before a withdrawal to the bound
     * account.
     */
    private float balance;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_jixiang_cash_out;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without extras the balance stays 0, which makes initView fetch it from the server
        // instead.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            balance = extras.getFloat("DATA");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("立即提现");
        price.setText(String.format("￥%.2f", balance));
        // Step one starts highlighted because step starts at 0.
        setStep(step_1, step_1_tips, null, true);
        // index is the province position and options2 the city position within it, both read from
        // the lists filled in getAreaData. For example, index 2 and options2 0 take the codes of
        // the third province and its first city. The label "province city" goes both to the row
        // text and to the tag, which the step-one validator and companyCashOut read.
        pvOptions = PickerUtils.getAreaList(this, (index, options2, options3, v) -> {
            provCode = pList.get(index).getValue();
            areaCode = cList.get(index).get(options2).getValue();
            String val = String.format("%s %s", pList.get(index).getPickerViewText(), cList.get(index).get(options2).getPickerViewText());
            area.setRightString(val);
            area.setTag(val);
        });
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. The preview always deducts a fixed 5 percent, so
                // typing 100 shows 实际到账:95.00.
                float input = NumberUtils.toFloat(money.getText().toString());

                rate.setRightString(String.format("实际到账:%.2f", input * 0.95));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        changeAccount.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Deletes the current tab's account. After that succeeds, accounts are reloaded so
                // its panel switches back to the form.
                RetrofitClient.getInstance().create(ApiService.class)
                        .deleteAccount(tab)
                        .compose(RxSchedulers.<BaseResponse>io_main())
                        .doOnSubscribe(disposable -> showDialog())
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                initAccount();
                            }
                        });
            }
        });
        // Zero means no usable extra was passed. If the endpoint returns no data, an empty
        // FinanceData is used rather than leaving c null.
        if (balance == 0) {
            RetrofitClient.getInstance().create(MallApi.class)
                    .financeData()
                    .compose(RxSchedulers.<BaseResponse<FinanceData>>io_main())
                    .subscribe(new BaseObserver<BaseResponse<FinanceData>>() {
                        @Override
                        public void onSuccess(BaseResponse<FinanceData> baseResponse) {
                            FinanceData c = baseResponse.getData();
                            if (c == null) {
                                c = new FinanceData();
                            }
                            balance = c.getBalance();
                            price.setText(String.format("￥%.2f", balance));
                        }
                    });
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The server returns the fee as a whole percentage, which is shown with a "%" suffix on
        // the left of the rate row.
        RetrofitClient.getInstance().create(ApiService.class)
                .extractRate()
                .compose(RxSchedulers.<BaseResponse<Integer>>io_main())
                .subscribe(new BaseObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> baseResponse) {
                        rate.setLeftString("手续费:" + baseResponse.getData() + "%");
                    }
                });
        // Runs alongside the rate request. Each callback updates different views, so their order
        // does not matter.
        initAccount();
    }

    /**
     * Stays null until the first successful load; a non-empty list then acts as a cache for
     * getAreaData.
     */
    List<AreaItem> areaList;
    /**
     * pList holds provinces and cList holds each province's cities in the same order. The picker
     * callback indexes both with the same index, so they must stay aligned.
     */
    ArrayList<AreaItem> pList = new ArrayList<>();
    ArrayList<ArrayList<AreaItem>> cList = new ArrayList<>();
    OptionsPickerView pvOptions;
    /**
     * Both stay null until a picker selection is made, and are copied into the company request as
     * they are.
     */
    private String provCode;
    private String areaCode;

    private void getAreaData() {
        // Skips the network call once the area data has been loaded.
        if (CollectionUtils.isNotEmpty(areaList)) {
            return;
        }
        RetrofitClient.getInstance().create(AreaApi.class)
                .areaList(1)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .map(baseResponse -> (List<AreaItem>) GsonUtils.fromJson(baseResponse.getData(), new TypeToken<List<AreaItem>>() {
                }.getType()))
                .doOnSubscribe(disposable -> showDialog("加载中"))
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<List<AreaItem>>() {
                    @Override
                    public void onSuccess(List<AreaItem> areaItems) {
                        areaList = areaItems;
                        // Both lists are rebuilt from scratch, so a reload cannot leave entries
                        // from an earlier response.
                        pList = new ArrayList<>();
                        cList = new ArrayList<>();
                        for (AreaItem p : areaList) {
                            pList.add(p);
                            ArrayList<AreaItem> areaItems1 = new ArrayList<>();
                            ArrayList<ArrayList<AreaItem>> areaItems2 = new ArrayList<>();
                            for (AreaItem c : p.getCities()) {
                                areaItems1.add(c);
                                ArrayList<AreaItem> cc = new ArrayList<>();
                                if (CollectionUtils.isNotEmpty(c.getCities())) {
                                    for (AreaItem cities : c.getCities()) {
                                        cc.add(cities);
                                    }
                                }
                                areaItems2.add(cc);
                            }
                            cList.add(areaItems1);
                        }
                        // The picker receives only provinces and cities, so its callback has two
                        // meaningful indices.
                        pvOptions.setPicker(pList, cList);
                    }
                });
    }

    @OnClick({R.id.apply_all, R.id.personal, R.id.company, R.id.submit, R.id.companySubmit, R.id.licensePhoto, R.id.card_front, R.id.card_back, R.id.area, R.id.next, R.id.cashOut})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.apply_all:
                // Uses Float's string form, so 12.5 becomes "12.5". Setting the text also fires
                // the watcher, which updates the received-amount preview.
                money.setText("" + balance);
                break;
            case R.id.personal:
                // Each tab click restyles both tabs, swaps the visible form, and lets
                // initAccountStatus replace the form with the bound-account card if one exists.
                tab = 1;
                personal.setTextColor(getResources().getColor(R.color.colorPrimary));
                personalLine.setVisibility(View.VISIBLE);
                company.setTextColor(getResources().getColor(R.color.txt_color_grey1));
                companyLine.setVisibility(View.GONE);
                personContainer.setVisibility(View.VISIBLE);
                companyContainer.setVisibility(View.GONE);
                initAccountStatus();
                break;
            case R.id.company:
                tab = 2;
                personal.setTextColor(getResources().getColor(R.color.txt_color_grey1));
                personalLine.setVisibility(View.GONE);
                company.setTextColor(getResources().getColor(R.color.colorPrimary));
                companyLine.setVisibility(View.VISIBLE);
                personContainer.setVisibility(View.GONE);
                companyContainer.setVisibility(View.VISIBLE);
                // Area data is loaded when the enterprise tab is selected, so the picker has
                // entries before the area row is tapped.
                getAreaData();
                initAccountStatus();
                break;
            case R.id.company_submit:
                companyCashOut();
                break;
            case R.id.license_photo:
                imageClick(licensePhoto);
                break;
            case R.id.card_front:
                imageClick(card_front);
                break;
            case R.id.card_back:
                imageClick(card_back);
                break;
            case R.id.area:
                //省市选择
                pvOptions.show();
                break;
            case R.id.next:
                // Checks run only when moving forward from step 0; going back from step 1 skips
                // them. The image and area tags act as "filled in" markers set by imageClick and
                // the picker callback.
                if ((step == 0) && !Validator.check(
                        new ValidateItem(licensePhoto.getTag(), "请上传营业执照"),
                        new ValidateItem(companyName.getValue(), "请输入企业名称"),
                        new ValidateItem(area.getTag(), "请选择所在区域"),
                        new ValidateItem(address.getValue(), "请输入公司地址"),
                        new ValidateItem(code.getValue(), "请输入统一社会信用码"),
                        new ValidateItem(business.getValue(), "请输入经营范围")
                )) {
                    return;
                }
                // Toggles between 0 and 1. The button label, the submit button and the two
                // containers all follow the new value.
                step = (step == 0) ? 1 : 0;
                next.setText(step == 0 ? "下一步" : "上一步");
                companySubmit.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
                step_1_container.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
                step_2_container.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
                if (step == 1) {
                    // Moving forward highlights step two and the connector tip after it. Moving
                    // back greys step two only, and step one stays highlighted.
                    setStep(step_2, step_2_tips, step_2_3_tips, true);
                } else {
                    setStep(step_2, step_2_tips, null, false);
                }
                break;
            case R.id.submit:
                //个人提现
                personCashOut();
                break;
            case R.id.cashOut: {
                //提现到已绑定账户
                if (StringUtils.isEmpty(money.getText().toString())) {
                    ToastUtil.showLong("提现金额不能为空");
                    return;
                }
                if (NumberUtils.toFloat(money.getText().toString()) > balance) {
                    ToastUtil.showLong("提现金额超出可提现范围");
                    return;
                }
                ExtractCashRequest request = new ExtractCashRequest();
                // The account comes from the current tab. This button belongs to the bound-account
                // card, which initAccountStatus shows only when that tab's account is non-null.
                request.setCardum((tab == 1 ? personAccount : companyAccount).getCardNo());
                // The extract channel is a fixed string for both tabs.
                request.setExtractType("huifu");
                request.setMoney(NumberUtils.toFloat(money.getText().toString()));
                request.setName((tab == 1 ? personAccount : companyAccount).getCardName());
                request.setType(tab);
                RetrofitClient.getInstance().create(ApiService.class)
                        .extractCash(request)
                        .compose(RxSchedulers.<BaseResponse>io_main())
                        .doOnSubscribe(disposable -> showDialog())
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                // The activity closes only when the user taps the success dialog's
                                // button.
                                showSuccess();
                            }
                        });
                break;
            }
        }
    }

    /**
     * A highlighted step is a filled, rounded circle in the primary colour with white text.
     * Otherwise it is white with a thin grey stroke and grey text. step_next_tips is optional and
     * gets the same colour as step_tips.
     */
    private void setStep(TextView step, TextView step_tips, TextView step_next_tips, boolean highlighted) {
        if (highlighted) {
            step.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(20.0F))
                    .setSolidColor(getResources().getColor(R.color.colorPrimary))
                    .build());
            step.setTextColor(getResources().getColor(R.color.txt_color_white));
            step_tips.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (step_next_tips != null) {
                step_next_tips.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } else {
            step.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(20.0F))
                    .setSolidColor(getResources().getColor(R.color.txt_color_white))
                    .setStrokeWidth(SizeUtils.dp2px(0.5F))
                    .setStrokeColor(getResources().getColor(R.color.txt_color_grey))
                    .build());
            step.setTextColor(getResources().getColor(R.color.txt_color_grey));
            step_tips.setTextColor(getResources().getColor(R.color.txt_color_grey));
            if (step_next_tips != null) {
                step_next_tips.setTextColor(getResources().getColor(R.color.txt_color_grey));
            }
        }
    }

    /**
     * Opens the gallery for one compressed image and shows it as a centre-cropped thumbnail with
     * rounded corners. The image's path is stored as the view's tag.
     */
    private void imageClick(final ImageView imageView) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageCompressEngine())
                .forResult(new OnResultListener() {
                    @Override
                    public void onSuccess(ArrayList<LocalMedia> result) {
                        Glide.with(CashOutActivity.this)
                                .load(result.get(0).getAvailablePath())
                                .apply(new RequestOptions()
                                        .transform(new CenterCrop()
                                                , new RoundedCorners(8)))
                                .into(imageView);
                        // The tag is the only record of the chosen file. Validators test it for
                        // presence, and companyCashOut uploads from it.
                        imageView.setTag(result.get(0).getAvailablePath());
                    }
                });
    }

    /**
     * Only step-two fields are checked here, because step-one fields were validated when moving to
     * step two.
     */
    private void companyCashOut() {
        //企业提现
        if (!Validator.check(
                new ValidateItem(card_front.getTag(), "请上传身份证正面"),
                new ValidateItem(card_back.getTag(), "请上传身份证反面"),
                new ValidateItem(companyBankNo.getValue(), "请输入银行卡号"),
                new ValidateItem(companyBankName.getValue(), "请输入开户人姓名"),
                new ValidateItem(businessName.getValue(), "请输入法人姓名"),
                new ValidateItem(businessCardNo.getValue(), "请输入法人身份证号"),
                new ValidateItem(cardTime.getValue(), "请输入法人身份证有效期"),
                new ValidateItem(businessPhone.getValue(), "请输入法人手机号")
        )) {
            return;
        }
        CompanyCashOutRequest cashOutRequest = new CompanyCashOutRequest();
        cashOutRequest.setCompanyName(companyName.getValue());
        // The area tag holds the "province city" label set by the picker callback.
        cashOutRequest.setAreaName(String.valueOf(area.getTag()));

        cashOutRequest.setAreaCode(areaCode);
        cashOutRequest.setProvCode(provCode);

        cashOutRequest.setAddress(address.getValue());
        cashOutRequest.setSocialCreditCode(code.getValue());
        cashOutRequest.setBusinessScope(business.getValue());
        // The credit code expiry is always a fixed string and is not taken from the form.
        cashOutRequest.setSocialCreditCodeExpires("20991231");
        cashOutRequest.setCardNo(companyBankNo.getValue());
        cashOutRequest.setCardName(companyBankName.getValue());
        cashOutRequest.setLegalPerson(businessName.getValue());
        cashOutRequest.setLegalCertId(businessCardNo.getValue());
        cashOutRequest.setLegalMp(businessPhone.getValue());
        // Entering 长期 sends the same fixed far-off expiry string; any other text is sent
        // unchanged.
        String cardExpires = !StringUtils.equals(cardTime.getValue(), "长期") ? cardTime.getValue() : "20991231";
        cashOutRequest.setLegalCertIdExpires(cardExpires);
        // The order is licence, ID front, then ID back. The responses are later read by position,
        // so this order must match that mapping.
        final List<String> images = new ArrayList<>();
        images.add(String.valueOf(licensePhoto.getTag()));
        images.add(String.valueOf(card_front.getTag()));
        images.add(String.valueOf(card_back.getTag()));
        // The store id from the cached user is attached to every image entry below.
        final UserData userData = MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class);
        //先上传三张图片，再提交企业提现信息
        Observable.fromIterable(images)
                .flatMap(s -> {
                    // Each tag path is read as a file and uploaded as a multipart part named
                    // "multipart", with the arguments "user" and 1.
                    File file = new File(s);
                    RequestBody requestBody =
                            RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("multipart", file.getName(), requestBody);
                    return RetrofitClient.getInstance().create(ApiService.class).upload(part, "user", 1);
                })
                .toList()
                .toObservable()
                .flatMap(baseResponses -> {
                    //图片地址去掉域名前缀后提交
                    List<CompanyCashOutRequest.imageListBean> imageListBean = new ArrayList<>();
                    // The first, second and third collected responses become image types 1, 4 and
                    // 5. The fixed host prefix is removed from each returned URL, so a relative
                    // path is sent.
                    imageListBean.add(new CompanyCashOutRequest.imageListBean(1, userData.getStoreId(), baseResponses.get(0).getData().getUrl().replace("http://admin.example/", "")));
                    imageListBean.add(new CompanyCashOutRequest.imageListBean(4, userData.getStoreId(), baseResponses.get(1).getData().getUrl().replace("http://admin.example/", "")));
                    imageListBean.add(new CompanyCashOutRequest.imageListBean(5, userData.getStoreId(), baseResponses.get(2).getData().getUrl().replace("http://admin.example/", "")));
                    cashOutRequest.setImageList(imageListBean);
                    // The company request is built only after all three uploads have emitted. An
                    // error in any upload ends the chain in BaseObserver, and no company request
                    // is sent.
                    return RetrofitClient.getInstance().create(ApiService.class).companyCashOut(cashOutRequest);
                }).compose(RxSchedulers.<BaseResponse>io_main())
                .doOnSubscribe(disposable -> showDialog("申请提交中"))
                .doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data1) {
                        // Reloading the accounts lets the new company account replace the form
                        // with the bound-account card.
                        initAccount();
                    }
                });
    }

    /**
     * Only name, ID number and card number are required; the phone is sent as entered.
     */
    private void personCashOut() {
        //个人提现
        if (!Validator.check(
                new ValidateItem(name.getValue(), "请输入开户人姓名"),
                new ValidateItem(idCardNo.getValue(), "请输入开户人证件号"),
                new ValidateItem(bankNo.getValue(), "请输入银行卡号")
        )) {
            return;
        }
        LoginData loginData = MMKV.defaultMMKV().decodeParcelable("LOGIN_DATA", LoginData.class);
        UserData userData = MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class);
        PersonalCashOutRequest request = new PersonalCashOutRequest();
        request.setCardName(name.getValue());
        request.setIdcard(idCardNo.getValue());
        request.setUserId(loginData.getUid());
        request.setUserId(userData.getStoreId());
        request.setPhone(phone.getValue());
        request.setCardNo(bankNo.getValue());
        // The bank account type is always sent as 2.
        request.setBankAcctType(2);
        RetrofitClient.getInstance().create(ApiService.class)
                .personCashOut(request)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .doOnSubscribe(disposable -> showDialog("申请提交中"))
                .doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data1) {
                        initAccount();
                    }
                });
    }

    /**
     * Runs the company request first and then the personal one. companyAccount is assigned inside
     * flatMap before the personal call starts. If the company call fails, the personal account is
     * not fetched and the views keep their previous state.
     */
    private void initAccount() {
        //先取企业账户，再取个人账户
        RetrofitClient.getInstance().create(ApiService.class)
                .getCompanyCashAccount()
                .flatMap(cashAccountData -> {
                    // Null data means no company account is bound, and initAccountStatus then
                    // shows the enterprise form.
                    companyAccount = cashAccountData.getData();
                    return RetrofitClient.getInstance().create(ApiService.class)
                            .getCashAccount();
                })
                .compose(RxSchedulers.<BaseResponse<CashAccountData>>io_main())
                .subscribe(new BaseObserver<BaseResponse<CashAccountData>>() {
                    @Override
                    public void onSuccess(BaseResponse<CashAccountData> response) {
                        // initAccountStatus runs only after both accounts are known, so the panel
                        // for either tab reflects fresh data.
                        CashOutActivity.this.personAccount = response.getData();
                        initAccountStatus();
                    }
                });
    }

    /**
     * Only the current tab's container is toggled here. The tab click handlers already hide the
     * other tab's container.
     */
    private void initAccountStatus() {
        if (tab == 1) {
            bindAccount.setVisibility(personAccount != null ? View.VISIBLE : View.GONE);
            personContainer.setVisibility(personAccount != null ? View.GONE : View.VISIBLE);
            if (personAccount != null) {
                account_name.setText(personAccount.getCardName());
                account_card_no.setText(personAccount.getCardNo());
                account_type.setText("个人账号");
            }
        } else {
            bindAccount.setVisibility(companyAccount != null ? View.VISIBLE : View.GONE);
            companyContainer.setVisibility(companyAccount != null ? View.GONE : View.VISIBLE);
            if (companyAccount != null) {
                account_name.setText(companyAccount.getCardName());
                account_card_no.setText(companyAccount.getCardNo());
                account_type.setText("企业账号");
            }
        }
    }

    /**
     * Shows a custom message dialog. Its button dismisses the dialog, sets RESULT_OK for the
     * caller and finishes the activity.
     */
    private void showSuccess() {
        final MaterialDialog dialog = DialogHelper.showCustomDialog(this, "", R.layout.dialog_jixiang_message)
                .show();
        ((TextView) dialog.getCustomView().findViewById(R.id.tvMessage)).setText("操作已同步到平台，请稍后查看");
        dialog.getCustomView().findViewById(R.id.tvKnow).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            setResult(RESULT_OK);
            finish();
        });

        // The rounded background is applied to the dialog window after show().
        dialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());
    }
}
