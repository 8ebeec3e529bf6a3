/*
 * Resets a password using a phone verification code. The send-code button asks the server for a
 * code; once that succeeds, the button disables itself and runs a 60-second countdown on its
 * label. Submit checks the four inputs in order, then calls one of two reset endpoints, chosen by
 * the type passed in the intent. Both requests show a loading dialog while they run and close the
 * screen on success.
 */
package com.tellerex.mall.jixiang.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.request.ResetPasswordRequest;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.RetrofitClient;
import unnamed.ToastUtil;
import unnamed.BaseObserver;
import unnamed.ApiService;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    PmsSuperEditText etPhone;
    @BindView(R.id.et_code)
    PmsSuperEditText etCode;
    @BindView(R.id.et_pwd)
    PmsSuperEditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    PmsSuperEditText etConfirmPwd;
    @BindView(R.id.sendCode)
    TextView sendCode;
    /**
     * Account kind from the "TYPE" extra, defaulting to the VIP type when the extra is missing.
     * With no extras at all it keeps Java's default of 0.
     */
    int type;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reset_password;
    }

    private void startTime() {
        // intervalRange emits 1 through 60, the first at once and then one per second, and
        // take(60) keeps all 60 values. The label therefore reads 59 s, 58 s and so on down to 1
        // s. Value 60 gives 0 and restores the button.
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .take(60)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.bindToLifecycle(ResetPasswordActivity.this))
                .doOnNext(aLong -> {
                    if (60 - aLong == 0) {
                        sendCode.setText("再次获取");
                        sendCode.setEnabled(true);
                        return;
                    }
                    sendCode.setText((60 - aLong) + " s");
                }).doOnComplete(() -> sendCode.setEnabled(true))
                .subscribe();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("忘记密码");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            type = bundle.getInt("TYPE", UserEnum.VIP.getType());
        }
    }

    @OnClick({R.id.submit, R.id.sendCode})
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id. Either one requires the
        // phone number.
        if (v.getId() == R.id.sendCode) {
            if (StringUtils.isEmpty(etPhone.getValue())) {
                ToastUtil.showLong("请填写手机号");
                return;
            }
            // The dialog opens on subscribe, and doFinally closes it whether the request succeeds,
            // fails or is disposed.
            RetrofitClient.getInstance().create(ApiService.class).sendCode(etPhone.getValue())
                    .compose(RxSchedulers.io_main())
                    .doOnSubscribe(disposable -> showDialog())
                    .doFinally(() -> dismissDialog())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse o) {
                            ToastUtil.showLong("发送成功");
                            // The button is disabled only after the server accepts the request, so
                            // a failed send leaves it clickable for another try.
                            sendCode.setEnabled(false);
                            startTime();
                        }
                    });
        } else if (v.getId() == R.id.submit) {
            if (StringUtils.isEmpty(etPhone.getValue())) {
                ToastUtil.showLong("请填写手机号");
                return;
            }
            if (StringUtils.isEmpty(etCode.getValue())) {
                ToastUtil.showLong("请填写验证码");
                return;
            }
            if (StringUtils.isEmpty(etPwd.getValue())) {
                ToastUtil.showLong("请填写新密码");
                return;
            }
            // The confirmation needs no empty check of its own: it must equal the new password,
            // which was just found to be non-empty.
            if (!StringUtils.equals(etPwd.getValue(), etConfirmPwd.getValue())) {
                ToastUtil.showLong("新密码和确认密码不一致");
                return;
            }
            // VIP accounts send a ResetPasswordRequest holding captcha, account and password.
            // Other types pass code, password, phone and confirmation as four separate arguments.
            if (type == UserEnum.VIP.getType()){
                ResetPasswordRequest bean = new ResetPasswordRequest();
                bean.setCaptcha(etCode.getValue());
                bean.setAccount(etPhone.getValue());
                bean.setPassword(etPwd.getValue());
                RetrofitClient.getInstance().create(ApiService.class).resetPwd(bean)
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> showDialog())
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                ToastUtil.showLong("设置成功");
                                finish();
                            }
                        });
            } else {
                RetrofitClient.getInstance().create(ApiService.class).resetPwd(etCode.getValue(), etPwd.getValue(), etPhone.getValue(), etConfirmPwd.getValue())
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> showDialog())
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                ToastUtil.showLong("设置成功");
                                finish();
                            }
                        });
            }

        }
    }
}
