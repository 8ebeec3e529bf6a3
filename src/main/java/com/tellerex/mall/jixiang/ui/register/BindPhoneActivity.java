/*
 * Lets a user attach a phone number to an account identified by an ID and key taken from the
 * launching intent. The send-code button checks the phone field and requests a code. On success it
 * disables itself and runs a 60-second countdown that re-enables it. The submit button checks
 * phone and code, then posts them with the ID, key and a fixed type to the bind endpoint, closing
 * the screen shortly after success. Both network calls show the dialog on subscribe and dismiss it
 * however the call ends.
 */
package com.tellerex.mall.jixiang.ui.register;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.ActivityEvent;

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

public class BindPhoneActivity extends BaseActivity {

    /**
     * Filled from the intent extras in initView; when the intent has no extras both stay null and
     * go into the bind request as null.
     */
    String openId, key;
    @BindView(R.id.et_account)
    PmsEditText etAccount;
    @BindView(R.id.et_code)
    PmsEditText etCode;
    @BindView(R.id.send_code)
    TextView sendCode;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    /**
     * Emits 1 through 60, the first at once and then once a second; binding until DESTROY disposes
     * the stream so the label is not touched after the activity is destroyed.
     */
    private void startTime() {
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .take(60)
                .compose(RxSchedulers.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(aLong -> {
                    // Seconds left: tick 1 shows "59 s" and tick 60 gives 0, which restores the
                    // retry label and re-enables the button.
                    long pro = 60 - aLong;
                    if (pro == 0) {
                        sendCode.setText("再次获取");
                        sendCode.setEnabled(true);
                    } else {
                        sendCode.setText(pro + " s");
                    }
                })
                .doOnComplete(() -> {
                    // Completion follows the final tick, so this re-enables the button a second
                    // time at the same point.
                    sendCode.setEnabled(true);
                })
                .subscribe();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("绑定手机号");
        if (getIntent().getExtras() != null) {
            openId = getIntent().getExtras().getString("ID");
            key = getIntent().getExtras().getString("key");
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id.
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
                        .doOnSubscribe(disposable -> {
                            showDialog();
                        })
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse o) {
                                ToastUtil.showLong("发送成功");
                                // Disabled only once the server accepts the request, so a failed
                                // send leaves the button usable; startTime re-enables it when the
                                // countdown ends.
                                sendCode.setEnabled(false);
                                startTime();
                            }
                        });
            }
        } else if (view.getId() == R.id.register_button) {
            if (StringUtils.isEmpty(etAccount.getText())) {
                ToastUtil.showLong("请填写手机号");
            } else if (StringUtils.isEmpty(etCode.getText())) {
                ToastUtil.showLong("请填写验证码");
            } else {
                registerVipRequest registerVipRequest = new registerVipRequest();
                registerVipRequest.setCaptcha(etCode.getText().toString());
                registerVipRequest.setPhone(etAccount.getText().toString());
                registerVipRequest.setOpenId(openId);
                registerVipRequest.setKey(key);
                // Fixed channel tag sent with every bind request from this screen.
                registerVipRequest.setType("androidWx");
                RetrofitClient.getInstance().create(ApiService.class)
                        .bindPhone(registerVipRequest)
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> {
                            showDialog();
                        })
                        .doFinally(this::dismissDialog)
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse o) {
                                ToastUtil.showLong("绑定成功");
                                // Closes the screen half a second after the success toast, through
                                // a Handler created on the spot.
                                new Handler().postDelayed(() -> finish(), 500);
                            }
                        });
            }
        }

    }
}
