/*
 * Runs the shop-application form. It loads a three-level area tree into a cascading picker and
 * lets the user pick three photos. On submit it checks the agreement toggle and every field, gets
 * the device location, uploads the photos, sends a RegisterRequest and shows a success dialog. The
 * shared request is filled in two places: area names, ids and parent ids when a picker option is
 * chosen, and every other field inside submitFlow. View tags carry state: the address view's tag
 * holds the chosen address text, and each photo view's tag holds its local file path, or null once
 * cleared.
 */
package com.tellerex.mall.jixiang.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.map.geolocation.TencentLocation;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.AreaData;
import com.tellerex.mall.jixiang.entity.ArticleItem;
import com.tellerex.mall.jixiang.entity.MapLocationData;
import com.tellerex.mall.jixiang.request.RegisterRequest;
import com.tellerex.mall.jixiang.ui.common.RichTextActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.AreaApi;
import unnamed.BaseObserver;
import unnamed.ApiService;
import unnamed.LocationHelper;
import unnamed.DialogHelper;
import unnamed.ImageEngineFactory;
import unnamed.ImageCompressEngine;
import unnamed.OnResultListener;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.EventMessage;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import io.reactivex.Observable;
import me.goldze.mvvmhabit.bus.RxBus;
import unnamed.ImageUrlUtils;
import unnamed.PickerUtils;
import unnamed.ValidateItem;
import unnamed.Validator;

//申请开店
@Route(path = "/Banner/ApplyForShop")
public class ApplyShopActivity extends BaseActivity {
    @BindView(R.id.name)
    PmsSuperEditText name;
    @BindView(R.id.phone)
    PmsSuperEditText phone;
    @BindView(R.id.contact)
    PmsSuperEditText contact;
    @BindView(R.id.card_no)
    PmsSuperEditText cardNo;
    @BindView(R.id.detail)
    PmsSuperEditText detail;
    @BindView(R.id.address_detail)
    PmsSuperEditText addressDetail;
    @BindView(R.id.address)
    SuperTextView address;

    @BindView(R.id.license)
    ImageView license;
    @BindView(R.id.shop_photo)
    ImageView shopPhoto;
    @BindView(R.id.shop_inside_photo)
    ImageView shopInsidePhoto;

    @BindView(R.id.license_delete)
    ImageView licenseDelete;
    @BindView(R.id.shop_photo_delete)
    ImageView shopPhotoDelete;
    @BindView(R.id.shop_inside_photo_delete)
    ImageView shopInsidePhotoDelete;

    @BindView(R.id.agree_rule)
    TextView agreeRule;

    /**
     * Created once in initView and reused by every submit, so area values chosen in the picker
     * persist into whichever submission follows.
     */
    RegisterRequest request;

    /**
     * Raw area tree from the server; its top level holds provinces, each with child cities, each
     * with child areas.
     */
    List<AreaData> areaList;

    /**
     * Built in initView; initData's success callback feeds it data, so that callback relies on
     * initView having run first.
     */
    OptionsPickerView pvOptions;

    /**
     * Parallel picker columns: cList.get(i) holds the children of pList.get(i), and
     * aList.get(i).get(j) holds the children of cList.get(i).get(j). They start empty, so the
     * picker has no options until the area request succeeds.
     */
    ArrayList<AreaData> pList = new ArrayList<>();
    ArrayList<ArrayList<AreaData>> cList = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<AreaData>>> aList = new ArrayList<>();

    /**
     * Requests the area tree with a loading dialog shown on subscribe and dismissed in doFinally,
     * so it closes on success or error.
     */
    @Override
    public void initData() {
        super.initData();

        RetrofitClient.getInstance().create(AreaApi.class).area()
                .compose(RxSchedulers.<BaseResponse<List<AreaData>>>io_main())
                .doOnSubscribe(disposable -> showDialog("加载中"))
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<BaseResponse<List<AreaData>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AreaData>> response) {
                        areaList = response.getData();

                        // Fresh lists replace the old ones instead of being appended to, so a
                        // repeated load never duplicates options.
                        pList = new ArrayList<>();
                        cList = new ArrayList<>();
                        aList = new ArrayList<>();

                        // Flattens the tree into the three index-aligned column lists; every
                        // province adds exactly one entry to each of pList, cList and aList,
                        // keeping index i aligned across all three.
                        for (AreaData area : areaList) {
                            pList.add(area);
                            ArrayList<AreaData> cAreaData = new ArrayList<>();
                            ArrayList<ArrayList<AreaData>> aAreaData = new ArrayList<>();
                            for (AreaData a : area.getChild()) {
                                cAreaData.add(a);
                                ArrayList<AreaData> area_a = new ArrayList<>();
                                for (AreaData aa : a.getChild()) {
                                    area_a.add(aa);
                                }
                                aAreaData.add(area_a);
                            }
                            cList.add(cAreaData);
                            aList.add(aAreaData);
                        }

                        // Hands the columns to the picker; before this call the picker has nothing
                        // to show.
                        pvOptions.setPicker(pList, cList, aList);
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("申请开店");

        request = new RegisterRequest();

        // The callback receives one index per column. For options (1, 0, 2) it reads pList[1],
        // cList[1][0] and aList[1][0][2], which exist because of the alignment built in initData.
        pvOptions = PickerUtils.getAreaList(this, (options1, options2, options3, view) -> {
            String adr = String.format("%s %s %s", pList.get(options1).getPickerViewText(),
                    cList.get(options1).get(options2).getPickerViewText(),
                    aList.get(options1).get(options2).get(options3).getPickerViewText());
            // The tag marks that an address was chosen; submit validates the tag, not the
            // displayed text.
            address.setTag(adr);
            address.setCenterString(adr);

            AreaData pd = pList.get(options1);
            AreaData cd = cList.get(options1).get(options2);
            AreaData ad = aList.get(options1).get(options2).get(options3);

            // Names, ids and parent ids go straight into the shared request, since submitFlow does
            // not set them again.
            request.setJdProv(pd.getPickerViewText());
            request.setJdCity(cd.getPickerViewText());
            request.setJdArea(ad.getPickerViewText());

            request.setJdProvId(pd.getCityId());
            request.setJdCityId(cd.getCityId());
            request.setJdAreaId(ad.getCityId());

            request.setJdProvParentId(pd.getParentId());
            request.setJdCityParentId(cd.getParentId());
            request.setJdAreaParentId(ad.getParentId());

        });

    }

    /**
     * Restores the placeholder drawable and nulls the tag. A null tag is what makes submit's
     * validation report that photo as missing.
     */
    private void clearImage(ImageView img, ImageView del, int resouce) {
        img.setTag(null);
        Glide.with(this).load(resouce).into(img);
        del.setVisibility(View.GONE);
    }

    /**
     * Opens a single-image gallery picker with compression; on success it shows the first result
     * with centre-crop and 8-pixel rounded corners.
     */
    private void imageClick(ImageView img, ImageView del) {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageCompressEngine())
                .forResult(new OnResultListener() {
                    @Override
                    public void onSuccess(ArrayList<LocalMedia> result) {
                        Glide.with(ApplyShopActivity.this)
                                .load(result.get(0).getAvailablePath())
                                .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(8)))
                                .into(img);
                        // The tag holds the local path that submitFlow later turns into a File for
                        // upload; showing the delete button lets clearImage undo it.
                        img.setTag(result.get(0).getAvailablePath());
                        del.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Routes every bound click. Each photo has a pick action and a delete action, and the shop and
     * inside photos share the same placeholder drawable.
     */
    @OnClick({R.id.address, R.id.license, R.id.shop_photo, R.id.shop_inside_photo,
            R.id.license_delete, R.id.shop_photo_delete, R.id.shop_inside_photo_delete,
            R.id.agree_rule, R.id.rule, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address:
                pvOptions.show();
                break;
            case R.id.license:
                imageClick(license, licenseDelete);
                break;
            case R.id.shop_photo:
                imageClick(shopPhoto, shopPhotoDelete);
                break;
            case R.id.shop_inside_photo:
                imageClick(shopInsidePhoto, shopInsidePhotoDelete);
                break;
            case R.id.license_delete:
                clearImage(license, licenseDelete, R.drawable.license);
                break;
            case R.id.shop_photo_delete:
                clearImage(shopPhoto, shopPhotoDelete, R.drawable.shop_photo);
                break;
            case R.id.shop_inside_photo_delete:
                clearImage(shopInsidePhoto, shopInsidePhotoDelete, R.drawable.shop_photo);
                break;
            case R.id.agree_rule:
                // The selected state acts as the agreement checkbox that submit checks first.
                view.setSelected(!view.isSelected());
                break;
            case R.id.rule:
                rule();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * Fetches article "2". On success it opens RichTextActivity titled via the "DATA" extra.
     */
    private void rule() {
        RetrofitClient.getInstance().create(ApiService.class).articleDetail("2")
                .compose(RxSchedulers.<BaseResponse<ArticleItem>>io_main())
                .subscribe(new BaseObserver<BaseResponse<ArticleItem>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArticleItem> response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", "入驻协议");
                        startActivity(RichTextActivity.class, bundle);

                        // The article content is not put in the Bundle; it reaches the opened
                        // screen only through this bus post, sent 500 ms after the start request.
                        new Handler().postDelayed(() -> {
                            RxBus.getDefault().post(new EventMessage<>("EVENT_RICHTEXT", response.getData().getContent()));
                        }, 500);
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure: agreement first, then fields, then
     * location. The upload starts only after all three pass.
     */
    private void submit() {
        if (!agreeRule.isSelected()) {
            ToastUtils.showShort("请先同意入驻协议");
            return;
        }

        // Ten items in form order; a view tag counts as missing while it is null, for example
        // after clearImage.
        if (!Validator.check(new ValidateItem(name.getValue(), "请填写店铺名称"),
                new ValidateItem(contact.getValue(), "请填写联系人"),
                new ValidateItem(phone.getValue(), "请填写联系方式"),
                new ValidateItem(cardNo.getValue(), "请填写身份证"),
                new ValidateItem(address.getTag(), "请选择地址"),
                new ValidateItem(addressDetail.getValue(), "请填写详细地址"),
                new ValidateItem(detail.getValue(), "请填写详细资料"),
                new ValidateItem(license.getTag(), "请上传营业执照"),
                new ValidateItem(shopPhoto.getTag(), "请上传门店照片"),
                new ValidateItem(shopInsidePhoto.getTag(), "请上传店铺照片"))){
            return;
        }

        // The request flow starts from the location callback, so latitude and longitude are always
        // known by the time submitFlow runs.
        LocationHelper.getInstange().initLocation(location -> submitFlow(location));
    }

    /**
     * Uploads the three photo files, then sends the register request using the upload results and
     * the location.
     */
    private void submitFlow(TencentLocation location) {
        List<String> files = new ArrayList<>();
        // String.valueOf is applied to tags that submit has already validated as present.
        files.add(String.valueOf(shopPhoto.getTag()));
        files.add(String.valueOf(license.getTag()));
        files.add(String.valueOf(shopInsidePhoto.getTag()));

        // Each path becomes one multipart upload. toList waits for all three responses before the
        // register call, so it runs only when every upload has answered.
        Observable.fromIterable(files)
                .flatMap(path -> {
                    File file = new File(path);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("multipart", file.getName(), requestBody);
                    return RetrofitClient.getInstance().create(ApiService.class).upload(body, "user", 1);
                })
                .toList()
                .toObservable()
                .flatMap(response -> {

                    // Text fields are read at this point, inside the chain, so the values in the
                    // form when the uploads finish are the ones sent.
                    request.setName(name.getValue());
                    request.setShopowner(contact.getValue());
                    request.setPhone(phone.getValue());
                    request.setIdcard(cardNo.getValue());
                    request.setAddress(address.getCenterString());
                    request.setDetailedAddress(addressDetail.getValue());

                    // Result 0's URL becomes the main image after passing through
                    // ImageUrlUtils.replaceUrl.
                    request.setImage(ImageUrlUtils.replaceUrl(response.get(0).getData().getUrl()));

                    request.setLatitude(location.getLatitude());
                    request.setLongitude(location.getLongitude());

                    request.setType(1);
                    // Results 1 and 2 become the two imageList entries. Their constructor
                    // arguments differ only in the second and fourth values, 1 and 2.
                    List<RegisterRequest.imageListBean> imageList = new ArrayList<>();
                    imageList.add(new RegisterRequest.imageListBean(1, 1, ImageUrlUtils.replaceUrl(response.get(1).getData().getUrl()), 1));
                    imageList.add(new RegisterRequest.imageListBean(1, 2, ImageUrlUtils.replaceUrl(response.get(2).getData().getUrl()), 2));
                    request.setImageList(imageList);

                    // Chains the register call so that one subscriber and one loading dialog cover
                    // both the uploads and the registration.
                    return RetrofitClient.getInstance().create(ApiService.class).register(request);
                })
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(action -> showDialog())
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showSuccess();
                    }
                });
    }

    /**
     * Shows the custom success layout. autoDismiss(false) keeps it open until "i_see" is tapped.
     */
    private void showSuccess() {
        MaterialDialog dialog = DialogHelper.showCustomDialog(this, "", R.layout.next_success_dialog)
                .autoDismiss(false)
                .show();

        TextView text= dialog.getCustomView().findViewById(R.id.success_text);
        text.setText("资料已提交成功,等待平台审核");
        // The isShowing check prevents a second tap from dismissing and finishing again; finish
        // closes the form after the dialog.
        dialog.getCustomView().findViewById(R.id.i_see).setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());
    }

    /**
     * When requestCode is 1000, the returned map address replaces the address tag and text. The
     * shared request's area fields are left unchanged.
     */
    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        if (requestCode == 1000) {
            MapLocationData locationData = data.getParcelableExtra("DATA");
            // Keeps the text up to the first "区". "X市Y区Z路" splits into ["X市Y", "Z路"] and becomes
            // "X市Y区". "X市Y区" splits into ["X市Y"] because trailing empty parts are dropped, so it
            // stays whole, as does text without "区".
            String[] details = locationData.getAddress().split("区");
            String detail = locationData.getAddress();
            if (details.length >= 2) {
                detail =  details[0] + "区";
            }
            address.setTag(detail);
            address.setCenterString(detail);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_apply_shop;
    }
}
