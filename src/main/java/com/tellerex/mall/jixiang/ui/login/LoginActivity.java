/*
 * Login screen whose wording and layout depend on a user type read from the launch extras,
 * defaulting to VIP. initParam stores the "ID" extra in type. initData then relabels the title and
 * apply hint for shop or agent users and hides the VIP section. It finally passes type to the view
 * model, which drives the rest of the login flow. The password eye icon and masking follow the
 * view model's visibility event.
 */
package com.tellerex.mall.jixiang.ui.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.mall.jixiang.BR;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.enums.UserEnum;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ViewModelFactory;
import unnamed.ActivityLoginBinding;

@Route(path = "/app/login")
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * Stays VIP only when the activity is launched without extras; initData relies on initParam
     * having already replaced it.
     */
    int type = UserEnum.VIP.getType();

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("登录");
        // Only shop and agent get their own title, apply hint and apply-button tag. Every other
        // type keeps the login title and the VIP section.
        if (type == UserEnum.SHOP.getType()) {
            tvTitle.setText("门店中心");
            viewModel.applyHint.set("申请成为门店");
            binding.tvApply.setTag(type);
            binding.vipLayout.setVisibility(View.GONE);
        } else if (type == UserEnum.AGENT.getType()) {
            tvTitle.setText("代理中心");
            viewModel.applyHint.set("申请成为代理");
            binding.tvApply.setTag(type);
            binding.vipLayout.setVisibility(View.GONE);
        }
        // The view model keeps this as userType, which decides which login request, apply screen
        // and reset type are used.
        viewModel.init(type);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .statusBarAlpha(0.1f)
                .init();
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the bundle exists but has no "ID" key, getInt yields 0, which replaces the VIP
            // default.
            type = bundle.getInt("ID");
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.passwordState.visible.observe(this, aBoolean -> {
            // Reads the event's current value rather than the lambda argument. True shows the
            // plain text with the open-eye icon; false masks it again.
            if (viewModel.passwordState.visible.getValue()) {
                binding.ivPasswordEye.setImageResource(R.drawable.ic_showpassword);
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.ivPasswordEye.setImageResource(R.drawable.ic_eyehide);
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public LoginViewModel initViewModel() {
        ViewModelFactory factory = ViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(LoginViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return BR.viewModel;
    }
}
