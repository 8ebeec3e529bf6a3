/*
 * Registers a new account from a phone number, a verification code and a password entered twice.
 * The send-code button checks the phone field and asks the server for a code. On success it
 * disables itself and runs a 60-second countdown that re-enables it. The register button validates
 * every field in order and sends them to the register endpoint, finishing the activity on success.
 * Both calls show the dialog while in flight and dismiss it when the call ends, whether it
 * succeeds or fails.
 */
package com.tellerex.mall.jixiang.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.request.registerVipRequest;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.RetrofitClient;
import unnamed.ToastUtil;
import unnamed.BaseObserver;
import unnamed.ApiService;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_account)
    PmsEditText etAccount;
    @BindView(R.id.et_code)
    PmsEditText etCode;
    @BindView(R.id.et_pwd)
    PmsEditText etPwd;
    @BindView(R.id.et_confirmPwd)
    PmsEditText etConfirmPwd;
    @BindView(R.id.send_code)
    TextView sendCode;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    /**
     * Emits 1 through 60, the first immediately and then once a second. The stream is tied to this
     * activity's lifecycle through RxSchedulers.bindToLifecycle.
     */
    private void startTime() {
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .take(60)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.bindToLifecycle(this))
                .doOnNext(aLong -> {
                    // Seconds left: tick 1 shows "59 s" and tick 60 gives 0, which restores the
                    // retry label and enables the button.
                    long pro = 60 - aLong;
                    if (pro == 0) {
                        sendCode.setText("再次获取");
                        sendCode.setEnabled(true);
                    } else {
                        sendCode.setText(pro + " s");
                    }
                })
                .doOnComplete(() -> {
                    // Runs after the last tick, so the button is enabled once more at the same
                    // moment.
                    sendCode.setEnabled(true);
                })
                .subscribe();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("登录注册");
    }

    /**
     * One handler for both buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.register_button, R.id.send_code})
    public void onClick(View view) {
        if (view.getId() == R.id.send_code) {
            if (StringUtils.isEmpty(etAccount.getText())) {
                ToastUtil.showLong("请填写手机号");
            } else {
                RetrofitClient.getInstance().create(ApiService.class)
                        .sendCode(etAccount.getText().toString())
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> showDialog())
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse o) {
                                ToastUtil.showLong("发送成功");
                                // Stays disabled from the server's success until the countdown
                                // ends, so no second code can be requested mid-countdown. A failed
                                // send never reaches here and leaves the button enabled.
                                sendCode.setEnabled(false);
                                startTime();
                            }
                        });
            }
        } else if (view.getId() == R.id.register_button) {
            // Checks run in this order and stop at the first failure. A filled password with an
            // empty confirmation fails the equality check.
            if (StringUtils.isEmpty(etAccount.getText())) {
                ToastUtil.showLong("请填写手机号");
            } else if (StringUtils.isEmpty(etCode.getText())) {
                ToastUtil.showLong("请填写验证码");
            } else if (StringUtils.isEmpty(etPwd.getText())) {
                ToastUtil.showLong("请填写新密码");
            } else if (!StringUtils.equals(etPwd.getText(), etConfirmPwd.getText())) {
                ToastUtil.showLong("新密码和确认密码不一致");
            } else {
                registerVipRequest registerVipRequest = new registerVipRequest();
                registerVipRequest.setCaptcha(etCode.getText().toString());
                registerVipRequest.setPhone(etAccount.getText().toString());
                registerVipRequest.setPwd(etPwd.getText().toString());
                registerVipRequest.setConfirmPwd(etConfirmPwd.getText().toString());
                RetrofitClient.getInstance().create(ApiService.class)
                        .register(registerVipRequest)
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> {
                            showDialog();
                        })
                        .doFinally(this::dismissDialog)
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse o) {
                                ToastUtil.showLong("注册成功");
                                    // Closes at once on success, with no delay after the toast.
                                    finish();
                            }
                        });
            }
        }

    }
}
