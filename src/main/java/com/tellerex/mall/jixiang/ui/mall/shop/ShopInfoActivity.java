/*
 * Lets a logged-in store view and edit its profile. initData takes the store id from the USER_SHOP
 * entry in MMKV, loads the store, and fills the text fields, the address and three photos. Each
 * photo ImageView's tag holds its current source: a server URL after loading, or a local path
 * after picking. The address view's tag holds the chosen address, and clearImage empties a photo's
 * tag. submit validates these tags and fields, uploads any photo whose tag is a local path, then
 * sends all values in one updateShopInfo request.
 */
package com.tellerex.mall.jixiang.ui.mall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.FileItem;
import com.tellerex.mall.jixiang.entity.MapLocationData;
import com.tellerex.mall.jixiang.entity.RegisterData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.request.RegisterRequest;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.map.MapActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.BaseObserver;
import unnamed.ImageEngineFactory;
import unnamed.ImageCompressEngine;
import unnamed.OnResultListener;
import unnamed.ImageUrlUtils;
import unnamed.ApiService;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import io.reactivex.Observable;
import unnamed.ValidateItem;
import unnamed.Validator;

public class ShopInfoActivity extends BaseActivity {
    @BindView(R.id.name)
    PmsSuperEditText name;
    @BindView(R.id.phone)
    PmsSuperEditText phone;
    @BindView(R.id.contact)
    PmsSuperEditText contact;
    @BindView(R.id.addressDetail)
    PmsSuperEditText addressDetail;
    @BindView(R.id.address)
    SuperTextView address;
    @BindView(R.id.fgsName)
    SuperTextView fgsName;
    @BindView(R.id.license)
    ImageView license;
    @BindView(R.id.shopPhoto)
    ImageView shopPhoto;
    @BindView(R.id.shopInsidePhoto)
    ImageView shopInsidePhoto;
    @BindView(R.id.licenseDelete)
    ImageView licenseDelete;
    @BindView(R.id.shopPhotoDelete)
    ImageView shopPhotoDelete;
    @BindView(R.id.shopInsidePhotoDelete)
    ImageView shopInsidePhotoDelete;
    /**
     * Id of the logged-in store. It is set in initData and sent as the request id by submit.
     */
    int storeId;
    RegisterRequest request;

    @Override
    public void initData() {
        super.initData();
        // Requires a saved USER_SHOP entry; if decodeParcelable finds none, getStoreId is called
        // on null and the screen fails during setup.
        storeId = MMKV.defaultMMKV().decodeParcelable("USER_SHOP", UserData.class).getStoreId();
        RetrofitClient.getInstance().create(ApiService.class)
                .shopInfo(storeId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showDialog("加载中");
                })
                .doFinally(() -> {
                    dismissDialog();
                })
                .subscribe(new BaseObserver<BaseResponse<RegisterData>>() {
                    @Override
                    public void onSuccess(BaseResponse<RegisterData> response) {
                        // A response without data leaves every field empty, so submit rejects the
                        // form until the user fills it in.
                        if (response.getData() == null) return;
                        RegisterData data = response.getData();
                        name.setText(data.getName());//店铺名称
                        contact.setText(data.getShopowner());//联系人
                        phone.setText(data.getPhone());//联系人电话
                        fgsName.setCenterString(data.getFgsName());
                        address.setCenterString(data.getAddress());//地址
                        // The tag is set as well as the text because submit validates the address
                        // through the tag.
                        address.setTag(data.getAddress());
                        addressDetail.setText(data.getDetailedAddress());//详细地址
                        // The main store photo comes from getImage, while the license and interior
                        // photos come from the image list.
                        if (!StringUtils.isEmpty(data.getImage())) {
                            showPhoto(shopPhoto, shopPhotoDelete, data.getImage());
                        }
                        if (CollectionUtils.isNotEmpty(data.getImageList())) {
                            for (RegisterData.imageListBean item : data.getImageList()) {
                                // Only entries whose resource flag is 1 are shown. Resource type 1
                                // goes to the license view and type 2 to the interior view, and
                                // other types are skipped. If two entries share a type, the later
                                // one replaces the earlier.
                                if (item.getResourceFlag() != 1) continue;
                                //营业执照
                                if (item.getResourceType() == 1) {
                                    showPhoto(license, licenseDelete, item.getUrl());
                                }
                                //门店内部照片
                                if (item.getResourceType() == 2) {
                                    showPhoto(shopInsidePhoto, shopInsidePhotoDelete, item.getUrl());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("门店资料");
        request = new RegisterRequest();
    }


    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        // 1000 is the request code that the address click passes to MapActivity.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            MapLocationData listBean = data.getParcelableExtra("DATA");
            // Keeps the address only up to its first 区. For example, 甲市乙区丙路 splits into 甲市乙 and
            // 丙路, giving 甲市乙区. An address without 区, or one ending in it, splits into one piece
            // and is kept whole.
            String[] address1 = listBean.getAddress().split("区");
            String dz = listBean.getAddress();
            if (address1.length >= 2) {
                dz = address1[0] + "区";
            }
            // Tag and displayed text are kept equal here; submit validates the tag but sends the
            // displayed text.
            address.setTag(dz);
            this.address.setCenterString(dz);
        }
    }

    @OnClick({R.id.address, R.id.license, R.id.shopPhoto, R.id.shopInsidePhoto, R.id.logout,
            R.id.licenseDelete, R.id.shopPhotoDelete, R.id.shopInsidePhotoDelete,R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address:
                startActivity(MapActivity.class, null, 1000);
                break;

            case R.id.shopYears:
                view.setSelected(!view.isSelected());
                break;
            case R.id.license:
                imageClick(license, licenseDelete);
                break;
            case R.id.shopPhoto:
                imageClick(shopPhoto, shopPhotoDelete);
                break;
            case R.id.shopInsidePhoto:
                imageClick(shopInsidePhoto, shopInsidePhotoDelete);
                break;
            // Logging out deletes both stored user entries, then returns to MainActivity and
            // closes this screen.
            case R.id.logout:
                MMKV.defaultMMKV().remove("USER_SHOP");
                MMKV.defaultMMKV().remove("USER_MALL");
                startActivity(MainActivity.class);
                finish();
                break;
            // Delete buttons reset the view to its upload placeholder. The license uses its own
            // placeholder, and both shop photos share another.
            case R.id.licenseDelete:
                clearImage(license, licenseDelete, R.mipmap.upload_license);
                break;
            case R.id.shopPhotoDelete:
                clearImage(shopPhoto, shopPhotoDelete, R.mipmap.upload_photo);
                break;
            case R.id.shopInsidePhotoDelete:
                clearImage(shopInsidePhoto, shopInsidePhotoDelete, R.mipmap.upload_photo);
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * Clearing the tag is what marks the photo as missing for submit's validation. The delete
     * button stays hidden until a new image is shown.
     */
    private void clearImage(ImageView imageView, ImageView delete,int defaultIcon) {
        imageView.setTag(null);
        Glide.with(this).load(defaultIcon).into(imageView);
        delete.setVisibility(View.GONE);
    }

    /**
     * Opens the gallery for one image, compressed by ImageCompressEngine. The first picked item's
     * available path is shown with a center crop and 8-pixel rounded corners and stored as the
     * tag. Because a local path does not start with http, submit will upload it.
     */
    private void imageClick(final ImageView imageView, final ImageView deleteView) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageCompressEngine())
                .forResult(new OnResultListener() {
                    @Override
                    public void onSuccess(ArrayList<LocalMedia> list_result) {
                        Glide.with(ShopInfoActivity.this).load(list_result.get(0).getAvailablePath())
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8))).into(imageView);
                        imageView.setTag(list_result.get(0).getAvailablePath());
                        deleteView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Server paths without an http prefix get the image host prepended. The full URL becomes the
     * tag, so submit reuses it instead of uploading the image again.
     */
    private void showPhoto(ImageView imageView,ImageView deleteImageView, String url) {
        if (!url.startsWith("http")) {
            url = "https://shop-api.example" + url;
        }
        Glide.with(this).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8))).into(imageView);
        imageView.setTag(url);
        deleteImageView.setVisibility(View.VISIBLE);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.shop_info;
    }


    private void submit() {
        // Submission stops unless Validator.check accepts all eight items, each pairing a field's
        // value or tag with the message for that field.
        if (!Validator.check(
                new ValidateItem(name.getValue(), "请填写店铺名称"),
                new ValidateItem(contact.getValue(), "请填写联系人"),
                new ValidateItem(phone.getValue(), "请填写联系方式"),
                new ValidateItem(address.getTag(), "请选择地址"),
                new ValidateItem(addressDetail.getValue(), "请填写详细地址"),
                new ValidateItem(license.getTag(), "请上传营业执照"),
                new ValidateItem(shopPhoto.getTag(), "请上传门店照片"),
                new ValidateItem(shopInsidePhoto.getTag(), "请上传店铺照片")
        )) return;
        // The list order is shop photo, license, interior photo. The request step reads the
        // results by index: 0 is the store image, and 1 and 2 fill the two image list entries.
        List<String> links = new ArrayList<>();
        links.add(String.valueOf(shopPhoto.getTag()));
        links.add(String.valueOf(license.getTag()));
        links.add(String.valueOf(shopInsidePhoto.getTag()));
        Observable.fromIterable(links)
                .flatMap(url -> {
                    // A URL already on the server is not uploaded again. Instead it is passed
                    // through replaceUrl and wrapped in a locally built response, so both branches
                    // give the next step the same shape.
                    if (url != null && url.startsWith("http")) {
                        BaseResponse<FileItem> baseResponse = new BaseResponse<>();
                        FileItem fileItem = new FileItem();
                        fileItem.setUrl(ImageUrlUtils.replaceUrl(url));
                        baseResponse.setData(fileItem);
                        return Observable.just(baseResponse);
                    }
                    // Any other tag is treated as a local file path and sent as a multipart part
                    // through ApiService.upload.
                    File file = new File(url);
                    RequestBody requestFile = RequestBody
                            .create(MediaType.parse("text/x-markdown; charset=utf-8"), file);
                    MultipartBody.Part formData = MultipartBody
                            .Part.createFormData("multipart", file.getName(), requestFile);

                    return RetrofitClient.getInstance().create(ApiService.class).upload(formData, "user", 1);
                }).toList().toObservable()
                .flatMap(files -> {
                    // toList waits for all three results before this step runs, so the update is
                    // sent once. A failed upload ends the chain with an error, and updateShopInfo
                    // is never called.
                    RegisterRequest request = new RegisterRequest();
                    request.setId(storeId);
                    request.setName(name.getValue());//店铺名称
                    request.setShopowner(contact.getValue());//联系人
                    request.setPhone(phone.getValue());//联系人电话
                    request.setAddress(address.getCenterString());//地址
                    request.setDetailedAddress(addressDetail.getValue());//详细地址
                    request.setImage(ImageUrlUtils.replaceUrl(files.get(0).getData().getUrl()));// 门店图片
                    List<RegisterRequest.imageListBean> imageList = new ArrayList<>();
                    imageList.add(new RegisterRequest.imageListBean(1, 1, ImageUrlUtils.replaceUrl(files.get(1).getData().getUrl()), 1));
                    imageList.add(new RegisterRequest.imageListBean(1, 2, ImageUrlUtils.replaceUrl(files.get(2).getData().getUrl()), 2));
                    request.setImageList(imageList);
                    // Only this update's response reaches the observer below; the upload responses
                    // are consumed above.
                    return RetrofitClient.getInstance().create(ApiService.class).updateShopInfo(request);
                })
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    // The dialog covers the uploads and the update together, and doFinally closes
                    // it on success or failure.
                    showDialog();
                })
                .doFinally(() -> {
                    dismissDialog();
                })
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse filesBaseResponse) {
                        // The screen closes only after the server accepts the update.
                        ToastUtils.showShort("保存成功");
                        finish();
                    }
                });
    }
}
