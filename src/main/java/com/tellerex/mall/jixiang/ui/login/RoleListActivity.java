/*
 * Lists the roles available for the account and password passed from the login screen and signs in
 * with the chosen role. getRemoteData fetches the roles and signs in at once when there is exactly
 * one; with more, it waits for a tap. setLogin sends the chosen role, fetches the user, stores it
 * under a role-specific MMKV key and "USER_MALL", and opens the matching home screen. It then
 * posts a "LOGIN" event and closes. The credentials read in initParam are reused for the list
 * request and attached to the stored user.
 */
package com.tellerex.mall.jixiang.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.RoleItem;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.request.LoginRequest;
import com.tellerex.mall.jixiang.ui.mall.AgentMainActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.ProvincialMainActivity;
import com.tellerex.mall.jixiang.ui.mall.SalesMainActivity;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.RetrofitClient;
import unnamed.RoleAdapter;
import unnamed.UserService;
import unnamed.BaseObserver;
import unnamed.RxSchedulers;
import unnamed.EventMessage;
import com.blankj.utilcode.util.CollectionUtils;
import me.goldze.mvvmhabit.bus.RxBus;

public class RoleListActivity extends BaseListActivity {
    /**
     * Filled from the "account" and "pwd" extras; both stay null when the activity has no extras.
     */
    private String account;
    private String pwd;

    private void setLogin(RoleItem item) {
        // The role is sent first, and the user request runs only after that call succeeds.
        RetrofitClient.getInstance().create(UserService.class).setLoginType(item)
                .flatMap(response -> RetrofitClient.getInstance().create(UserService.class).user())
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog("登录中"))
                .doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse<UserData>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the "USER_MALL" entry written by the login view model is
                        // removed before closing, so no stale user is kept.
                        MMKV.defaultMMKV().remove("USER_MALL");
                        finish();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserData> response) {
                        UserData data = response.getData();
                        // An empty UserData stands in for a missing payload, so the stored record
                        // still carries the credentials.
                        if (data == null) {
                            data = new UserData();
                        }
                        data.setAccount(account);
                        data.setPassword(pwd);
                        // Each of the four types gets its own key and home screen. A type matching
                        // none of them opens no screen but is still stored under "USER_MALL"
                        // before closing.
                        if (data.getType() == UserEnum.SHOP.getType()) {
                            MMKV.defaultMMKV().encode("USER_SHOP", data);
                            startActivity(MallMainActivity.class);
                        } else if (data.getType() == UserEnum.AGENT.getType()) {
                            MMKV.defaultMMKV().encode("USER_AGENT", data);
                            startActivity(AgentMainActivity.class);
                        } else if (data.getType() == UserEnum.PROVINCIAL.getType()) {
                            MMKV.defaultMMKV().encode("USER_PRIVANCE", data);
                            startActivity(ProvincialMainActivity.class);
                        } else if (data.getType() == UserEnum.SALESMAN.getType()) {
                            MMKV.defaultMMKV().encode("USER_SALESMAN", data);
                            startActivity(SalesMainActivity.class);
                        }
                        MMKV.defaultMMKV().encode("USER_MALL", data);
                        RxBus.getDefault().post(new EventMessage<>("LOGIN", data));
                        finish();
                    }
                });
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        // Items come from RoleAdapter, filled with the list given to setData.
        RoleItem item = (RoleItem) adapter.getItem(position);
        setLogin(item);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new RoleAdapter(R.layout.item_role);
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    @Override
    protected void getRemoteData() {
        RetrofitClient.getInstance().create(UserService.class).roleList(new LoginRequest(account, pwd))
                .compose(RxSchedulers.io_main())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<RoleItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<RoleItem> roleItemBaseListResponse) {
                        setData(roleItemBaseListResponse.getData().getList());
                        // With exactly one role, sign in at once; with none or several, wait for
                        // the user's choice. For example, a list of one shop role goes straight to
                        // setLogin with that item.
                        if (CollectionUtils.isNotEmpty(roleItemBaseListResponse.getData().getList()) && roleItemBaseListResponse.getData().getList().size() == 1) {
                            setLogin(roleItemBaseListResponse.getData().getList().get(0));
                        }
                    }
                });
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString("account");
            // These must be set before getRemoteData runs, because the role request uses them.
            pwd = bundle.getString("pwd");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("选择登录");
    }
}
