/*
 * Holds the state of the login form bound to the layout and runs the login requests. init(type)
 * must be called first, because userType picks the branch in login, the apply screen and the reset
 * extra. A VIP login stores the token, login data and user under MMKV keys, opens the main screen
 * and posts a "LOGIN" event. Any other type fetches its roles and user, then hands the credentials
 * to RoleListActivity to pick a role. Both paths finish the screen on success.
 */
package com.tellerex.mall.jixiang.ui.login;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.data.DemoRepository;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.request.LoginRequest;
import com.tellerex.mall.jixiang.ui.common.ResetPasswordActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.register.ApplyAgentActivity;
import com.tellerex.mall.jixiang.ui.register.ApplyShopActivity;
import com.tellerex.mall.jixiang.ui.register.RegisterActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ConsumerError;

import unnamed.RetrofitClient;
import unnamed.ToastUtil;
import unnamed.UserService;
import unnamed.WxUtils;
import unnamed.ApiService;
import unnamed.RxSchedulers;
import unnamed.EventMessage;
import com.blankj.utilcode.util.StringUtils;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class LoginViewModel extends BaseViewModel<DemoRepository> {
    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> applyHint = new ObservableField<>("");
    public ObservableField<String> tipText = new ObservableField<>();
    public ObservableInt clearVisibility = new ObservableInt();
    /**
     * Toggled by togglePasswordCommand and observed by the activity to switch the password
     * masking.
     */
    public PasswordState passwordState = new PasswordState();
    public ObservableInt cachedUserVisibility = new ObservableInt();
    //vip可见
    public ObservableInt vipVisibility = new ObservableInt();

    public class PasswordState {
        /**
         * Starts with no value; the toggle command treats that null as hidden.
         */
        public SingleLiveEvent<Boolean> visible = new SingleLiveEvent<>();
    }

    private String token;
    /**
     * Left at 0 until init is called by the activity.
     */
    private int userType;

    public LoginViewModel(Application application, DemoRepository model) {
        super(application, model);
        clearVisibility.set(View.GONE);
        // Visible only if a user was stored under "USER" when the model was built; the VIP success
        // path writes that key.
        cachedUserVisibility.set(MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) == null ? View.GONE : View.VISIBLE);
    }


    public BindingCommand clearAccountCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            account.set("");
        }
    });

    public BindingCommand togglePasswordCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null or false value becomes true, so the first tap reveals the password; later
            // taps flip it.
            passwordState.visible.setValue(passwordState.visible.getValue() == null || !passwordState.visible.getValue());
        }
    });

    public BindingCommand<Boolean> focusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            // The clear button shows only while the field has focus and is not empty. Otherwise it
            // becomes INVISIBLE and keeps its space, unlike the GONE it starts with.
            if (hasFocus && !StringUtils.isEmpty(account.get())) {
                clearVisibility.set(View.VISIBLE);
            } else {
                clearVisibility.set(View.INVISIBLE);
            }
        }
    });

    public BindingCommand loginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            login();
        }
    });

    public BindingCommand wxCommand = new BindingCommand(() -> {
        WxUtils.longWx();
    });

    public BindingCommand applyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only shop and agent have an apply screen; any other type does nothing here.
            if (userType == UserEnum.SHOP.getType()) {
                startActivity(ApplyShopActivity.class);
            } else if (userType == UserEnum.AGENT.getType()) {
                startActivity(ApplyAgentActivity.class);
            }
        }
    });

    public BindingCommand resetPasswordCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The reset screen receives the current type under "TYPE".
            bundle.putInt("TYPE", userType);
            startActivity(ResetPasswordActivity.class, bundle);
        }
    });

    public BindingCommand registerCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(RegisterActivity.class);
        }
    });

    private void login() {
        // Both fields are checked before any request is made; an empty or null value shows a toast
        // and stops.
        if (TextUtils.isEmpty(account.get())) {
            ToastUtil.showShort("请输入账号！");
            return;
        }
        if (TextUtils.isEmpty(password.get())) {
            ToastUtil.showShort("请输入密码！");
            return;
        }
        if (userType == UserEnum.VIP.getType()) {
            addSubscribe(RetrofitClient.getInstance().create(ApiService.class).login(new LoginRequest(account.get(), password.get()))
                    .flatMap(loginDataResponse -> {
                        // The token and login data are written before the user request runs, so
                        // they stay stored even if that second request fails.
                        MMKV.defaultMMKV().encode("TOKEN", loginDataResponse.getData().getToken());
                        MMKV.defaultMMKV().encode("LOGIN_DATA", loginDataResponse.getData());
                        token = loginDataResponse.getData().getToken();
                        return RetrofitClient.getInstance().create(UserService.class).user();
                    })
                    .compose(RxSchedulers.io_main())
                    .doOnSubscribe(disposable -> showDialog())
                    .subscribe(response -> {
                        dismissDialog();
                        MMKV.defaultMMKV().encode("USER", response.getData());
                        // Order: open the main screen, broadcast the logged-in user, then close
                        // this screen.
                        startActivity(MainActivity.class);
                        RxBus.getDefault().post(new EventMessage<>("LOGIN", response.getData()));
                        finish();
                    }, new ConsumerError() {
                        @Override
                        public void accept(Throwable throwable) {
                            super.accept(throwable);
                            // The error path also closes the dialog so it does not stay on screen
                            // after a failure.
                            dismissDialog();
                        }
                    }));
        } else {
            // The role list result is dropped; its success only gates the user request.
            // RoleListActivity asks for the list again with the same credentials.
            addSubscribe(RetrofitClient.getInstance().create(UserService.class).roleList(new LoginRequest(account.get(), password.get()))
                    .flatMap(roleItemBaseListResponse -> RetrofitClient.getInstance().create(UserService.class).user())
                    .compose(RxSchedulers.io_main())
                    .doOnSubscribe(disposable -> showDialog())
                    .subscribe(response -> {
                        dismissDialog();
                        UserData data = response.getData();
                        // A missing user payload becomes an empty UserData, so the account and
                        // password can still be attached and stored.
                        if (data == null) {
                            data = new UserData();
                        }
                        data.setAccount(account.get());
                        data.setPassword(password.get());
                        Bundle bundle = new Bundle();
                        bundle.putString("account", account.get());
                        bundle.putString("pwd", password.get());
                        // The credentials travel as "account" and "pwd", the keys RoleListActivity
                        // reads in initParam.
                        startActivity(RoleListActivity.class, bundle);
                        // Saved under "USER_MALL", separate from the VIP "USER" key;
                        // RoleListActivity removes it if picking a role fails.
                        MMKV.defaultMMKV().encode("USER_MALL", data);
                        RxBus.getDefault().post(new EventMessage<>("LOGIN", data));
                        finish();
                    }, new ConsumerError() {
                        @Override
                        public void accept(Throwable throwable) {
                            super.accept(throwable);
                            dismissDialog();
                        }
                    }));
        }
    }

    public void init(int type) {
        userType = type;
        // Only shop and agent get a first-login tip; the tip stays unset for other types.
        if (type == UserEnum.SHOP.getType()) {
            tipText.set("注意，首次登录账号，为申请门店时候填写的手机号，初始密码为手机号");
        } else if (type == UserEnum.AGENT.getType()) {
            tipText.set("注意，首次登录账号，为申请代理时候填写的手机号，初始密码为手机号");
        }
        // The VIP-only views show when type is VIP and are GONE for every other type.
        vipVisibility.set(type == UserEnum.VIP.getType() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
