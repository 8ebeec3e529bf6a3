/*
 * Profile screen that loads the stored user and login data from MMKV into the avatar, nickname,
 * phone and uid views, and lets the user pick a new avatar, save edits, or log out. The avatar's
 * current source passes from initView and the picker to the save handler through photo's tag.
 * Saving chains up to three requests in order: an upload of a local picture when there is one, the
 * profile edit, then a fresh fetch of the user. The result is stored under USER and announced as a
 * LOGIN event. Logging out clears the session keys, posts EVENT_LOGOUT and closes the screen.
 */
package com.tellerex.mall.jixiang.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.FileItem;
import com.tellerex.mall.jixiang.entity.LoginData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.request.UserEditRequest;

import java.io.File;
import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.RetrofitClient;
import unnamed.DialogHelper;
import unnamed.ImageEngineFactory;
import unnamed.ImageCompressEngine;
import unnamed.UserService;
import unnamed.OnResultListener;
import unnamed.BaseObserver;
import unnamed.ApiService;
import unnamed.RxSchedulers;
import unnamed.EventMessage;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import io.reactivex.Observable;
import me.goldze.mvvmhabit.bus.RxBus;

/**
 * 个人信息页
 */
public class UserActivity extends BaseActivity {

    /**
     * The avatar is drawn center-cropped with 24dp rounded corners, both at load time and after
     * picking a picture.
     */
    @BindView(R.id.photo)
    public ImageView photo;
    @BindView(R.id.name)
    public PmsSuperEditText name;
    @BindView(R.id.phone)
    public PmsSuperEditText phone;
    /**
     * Shows the uid from LOGIN_DATA and is left unset when no login data is stored.
     */
    @BindView(R.id.number)
    public PmsSuperEditText number;

    @Override
    protected void initView() {
        super.initView();
        setTitle("个人资料");
        // Expects a UserData stored under USER, because the lines below call its getters without a
        // null check. LOGIN_DATA may be absent.
        UserData userData = MMKV.defaultMMKV().decodeParcelable("USER", UserData.class);
        LoginData loginData = MMKV.defaultMMKV().decodeParcelable("LOGIN_DATA", LoginData.class);
        Glide.with(this)
                .load(userData.getAvatar())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(24))))
                .into(photo);
        // The photo tag holds the current avatar source, which is either the stored remote url or
        // the local path of a picked image (empty when there is neither). The save handler reads it
        // from here.
        photo.setTag(StringUtils.null2Length0(userData.getAvatar()));
        name.setText(userData.getNickname());
        phone.setText(userData.getPhone());
        if (loginData != null)
            number.setText("" + loginData.getUid());
    }

    @OnClick({R.id.photo, R.id.save, R.id.level_out})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                // Opens the gallery for a single image with a compression engine. On success the
                // first result's available path is shown at once and written into the tag, so the
                // next save uploads it.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(ImageEngineFactory.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setCompressEngine(new ImageCompressEngine())
                        .forResult(new OnResultListener() {
                            @Override
                            public void onSuccess(ArrayList<LocalMedia> result) {
                                Glide.with(UserActivity.this)
                                        .load(result.get(0).getAvailablePath())
                                        .apply(new RequestOptions()
                                                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(24))))
                                        .into(photo);
                                photo.setTag(result.get(0).getAvailablePath());
                            }
                        });
                break;
            case R.id.save:
                // An empty nickname stops the save before any request is made.
                if (StringUtils.isEmpty(name.getValue())) {
                    ToastUtils.showShort("用户姓名不能为空");
                    return;
                }
                // Upload a local picture first; a remote avatar url is kept as it is
                Observable.just(String.valueOf(photo.getTag()))
                        .flatMap(path -> {
                            // Any non-empty tag that does not start with "http" is treated as a
                            // local file path and uploaded. The upload response carries a FileItem with the
                            // stored url.
                            if (!path.isEmpty() && !path.startsWith("http")) {
                                // The file is sent as a multipart part named multipart, under its
                                // own file name.
                                File file = new File(path);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("multipart", file.getName(), requestBody);
                                return RetrofitClient.getInstance()
                                        .create(ApiService.class)
                                        .upload(body, "maintain", 0);
                            } else return Observable.just(new BaseResponse());
                        })
                        .flatMap(result -> {
                            // The tag is read again here because the previous step only passed on
                            // the upload response.
                            String path = String.valueOf(photo.getTag());
                            String nickname = name.getValue();
                            // A response with data comes from an upload, so its FileItem url is
                            // sent. Otherwise the tag is sent unchanged, which is a url starting
                            // with http or an empty string.
                            String url = result.getData() != null ? ((FileItem) result.getData()).getUrl() : path;
                            UserEditRequest request = new UserEditRequest(nickname, url);
                            return RetrofitClient.getInstance()
                                    .create(UserService.class)
                                    .userEdit(request);
                        })
                        .flatMap(result -> {
                            // The edit response is dropped, and the user is fetched again so that
                            // the stored copy matches the server after the edit.
                            return RetrofitClient.getInstance()
                                    .create(UserService.class)
                                    .user();
                        })
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> showDialog("保存中"))
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse<UserData>>() {
                            @Override
                            public void onSuccess(BaseResponse<UserData> response) {
                                // Replaces the stored user, and the LOGIN event hands the same
                                // data to other subscribers so they can refresh.
                                MMKV.defaultMMKV().encode("USER", response.getData());
                                RxBus.getDefault().post(new EventMessage("LOGIN", response.getData()));
                                ToastUtils.showShort("保存成功");
                            }
                        });
                break;
            case R.id.level_out:
                // Same flow as logout in SettingActivity: confirm, show the loading dialog during
                // the request, then clear the six session keys, post EVENT_LOGOUT and finish.
                DialogHelper.showBasicDialog(this, "确认退出登录?")
                        .onPositive((dialog, which) -> RetrofitClient.getInstance().create(UserService.class)
                                .logOut()
                                .compose(RxSchedulers.io_main())
                                .doOnSubscribe(disposable -> showDialog())
                                .doFinally(() -> dismissDialog())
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
                                }))
                        .show();
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }


}
