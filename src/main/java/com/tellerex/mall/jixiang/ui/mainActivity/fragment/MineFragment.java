/*
 * Drives the user profile page. It reads the stored user and login records from the default MMKV
 * store and shows either a logged-out layout or the avatar, nickname and phone. It also fetches
 * order counts for the badges on four order entries. initData subscribes to RxBus login and logout
 * events that redraw the profile, draws it once, and requests order statistics through OrderApi
 * only when a user is stored. Views come partly from MineFragment_ViewBinding and partly from
 * findViewById in initView. Every click lands in onClick, which opens customer service for anyone
 * and sends every other tap to the login screen until a user is stored.
 */
package com.tellerex.mall.jixiang.ui.mainActivity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.LoginData;
import com.tellerex.mall.jixiang.entity.OrderStatisticsVipData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.address.AddressListActivity;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.login.RoleListActivity;
import com.tellerex.mall.jixiang.ui.order.OrderPagerActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.OrderMallExchangePagerActivity;
import com.tellerex.mall.jixiang.ui.user.SettingActivity;
import com.tellerex.mall.jixiang.ui.user.UserActivity;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.entity.WebViewData;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.ui.webview.X5WebViewActivity;

import unnamed.BaseObserver;
import unnamed.EventMessage;
import unnamed.OrderApi;
import unnamed.RetrofitClient;
import unnamed.RxBusObserver;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import me.goldze.mvvmhabit.bus.RxBus;

public class MineFragment extends BaseFragment {


    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.service_no_login)
    TextView serviceNoLogin;
    BGABadgeTextView order_wait_pay;
    BGABadgeTextView order_wait_erpress;
    BGABadgeTextView order_wait_send;
    BGABadgeTextView order_exchange;
    @BindView(R.id.container)
    ConstraintLayout container;

    /**
     * Passes the stored account and password to RoleListActivity under the keys "account" and
     * "pwd"; the type argument is not read here.
     */
    private void autoLogin(int type, UserData userData) {
        Bundle bundle = new Bundle();
        bundle.putString("account", userData.getAccount());
        bundle.putString("pwd", userData.getPassword());
        startActivity(RoleListActivity.class, bundle);
    }

    /**
     * Redraws the header from MMKV, keying only on whether a "USER" record exists; it runs on
     * start and again on each LOGIN or EVENT_LOGOUT event.
     */
    private void initUser() {
        MMKV mmkv = MMKV.defaultMMKV();
        //用户数据
        UserData userData = mmkv.decodeParcelable("USER", UserData.class);
        //登录成功的数据
        LoginData loginData = mmkv.decodeParcelable("LOGIN_DATA", LoginData.class);
        // With no stored user, the logged-out avatar gets rounded 30dp corners, the
        // customer-service entry is shown, and the container and settings icon are hidden.
        if (userData == null) {
            Glide.with(this).load(R.mipmap.ic_no_login).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(30.0F)))).into(photo);
            name.setText("请点击登录");

            serviceNoLogin.setVisibility(View.VISIBLE);

            container.setVisibility(View.GONE);

            setting.setVisibility(View.GONE);
        } else {
            // The logged-in branch reverses each visibility set above, so repeated calls switch
            // cleanly between the two states.
            setting.setVisibility(View.VISIBLE);
            serviceNoLogin.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);

            Glide.with(this).load(userData.getAvatar()).circleCrop().into(photo);
            //昵称
            name.setText(userData.getNickname());

            //手机号
            phone.setText(String.format("手机号：%s (id:%s)", userData.getPhone(), loginData.getUid() + ""));
        }

    }

    /**
     * A stored "USER_MALL" record skips the login form and goes to autoLogin; otherwise
     * LoginActivity opens with the requested type under "ID".
     */
    private void login(int type) {
        if (type == UserEnum.SHOP.getType()) {//商城登录
            UserData user_mall = MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class);
            if (user_mall != null) {
                autoLogin(type, user_mall);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", UserEnum.SHOP.getType());
                startActivity(LoginActivity.class, bundle);
            }
        } else {//代理商登录
            UserData user_mall = MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class);
            if (user_mall != null) {
                autoLogin(type, user_mall);
            } else {
                UserData user_agent = MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class);
                if (user_agent != null) {
                    autoLogin(type, user_agent);
                } else {
                    // When no stored record is found, the agent login screen is opened with the
                    // AGENT type.
                    Bundle bundle = new Bundle();
                    bundle.putInt("ID", UserEnum.AGENT.getType());
                    startActivity(LoginActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Styles the badge as primary-colour text on white, with 4dp padding and a 1dp primary-colour
     * border; it runs after each showTextBadge call in initData.
     */
    private void setStyle(BGABadgeTextView textView) {
        //更改角标文本颜色
        textView.getBadgeViewHelper().setBadgeTextColorInt(getResources().getColor(R.color.colorPrimary));
        //更改角标背景色
        textView.getBadgeViewHelper().setBadgeBgColorInt(Color.WHITE);
        //设置角标内边距
        textView.getBadgeViewHelper().setBadgePaddingDp(4);
        //设置角标边框
        textView.getBadgeViewHelper().setBadgeBorderWidthDp(1);
        textView.getBadgeViewHelper().setBadgeBorderColorInt(getResources().getColor(R.color.colorPrimary));

    }

    @Override
    public void initData() {
        super.initData();
        // 订阅事件
        RxBus.getDefault().toObservable(EventMessage.class).compose(RxSchedulers.exceptionTransformer())
                .compose(bindToLifecycle())
                .subscribe(new RxBusObserver<EventMessage<UserData>>() {
                    @Override
                    protected void onEvent(EventMessage<UserData> event) {
                        // Only the login and logout codes trigger a redraw; events with any other
                        // code are ignored.
                        if (StringUtils.equals(event.getCode(), "LOGIN")
                                || StringUtils.equals(event.getCode(), "EVENT_LOGOUT")
                        ) {
                            initUser();
                        }
                    }
                });
        initUser();
        // The order-count request runs only here, once per initData call and only when a user is
        // stored; LOGIN events redraw the header but do not refetch the counts.
        if (MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) != null) {
            RetrofitClient.getInstance().create(OrderApi.class)
                    .orderData()
                    .compose(RxSchedulers.io_main())
                    .subscribe(new BaseObserver<BaseResponse<OrderStatisticsVipData>>() {
                        @Override
                        public void onSuccess(BaseResponse<OrderStatisticsVipData> response) {
                            OrderStatisticsVipData data = response.getData();
                            // A null payload is replaced by a new OrderStatisticsVipData, so the
                            // getters below always have an object to read.
                            if (data == null) data = new OrderStatisticsVipData();
                            // Each badge shows its count as text; for example, an unpaid count of
                            // 3 shows "3".
                            order_wait_pay.showTextBadge(data.getUnPaidCount() + "");
                            order_wait_erpress.showTextBadge(data.getUnShippedCount() + "");
                            order_wait_send.showTextBadge(data.getReceivedCount() + "");
                            order_exchange.showTextBadge(data.getRefundCount() + "");
                            setStyle(order_wait_pay);
                            setStyle(order_wait_erpress);
                            setStyle(order_wait_send);
                            setStyle(order_exchange);
                            // A badge is hidden after being shown and styled whenever its count is
                            // 0, so only non-zero counts stay visible.
                            if (data.getUnPaidCount() == 0) {
                                order_wait_pay.hiddenBadge();
                            }
                            if (data.getUnShippedCount() == 0) {
                                order_wait_erpress.hiddenBadge();
                            }
                            if (data.getReceivedCount() == 0) {
                                order_wait_send.hiddenBadge();
                            }
                            if (data.getRefundCount() == 0) {
                                order_exchange.hiddenBadge();
                            }
                        }

                    });
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        order_wait_pay = view.findViewById(R.id.order_wait_pay);
        order_wait_erpress = view.findViewById(R.id.order_wait_erpress);
        order_wait_send = view.findViewById(R.id.order_wait_send);
        order_exchange = view.findViewById(R.id.order_exchange);
    }

    @OnClick(
            {R.id.service_no_login, R.id.photo, R.id.name, R.id.phone, R.id.setting,
                    R.id.order_all, R.id.order_wait_pay, R.id.order_wait_erpress,
                    R.id.order_wait_send, R.id.order_exchange, R.id.address,
                    R.id.shop_login, R.id.service, R.id.agent_login}
    )
    public void onClick(View v) {
        // Customer service is checked before the login gate, so it opens whether or not a user is
        // stored.
        if (v.getId() == R.id.service_no_login || v.getId() == R.id.service) {//无论是否登录都可联系客服
            Bundle bundle = new Bundle();
            bundle.putParcelable("DATA", new WebViewData("客服", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1"));
            startActivity(X5WebViewActivity.class, bundle);
            return;
        }
        // Every other click needs a stored "USER" record; without one it opens the login screen
        // with no type extra and stops.
        if (MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) == null) {
            startActivity(LoginActivity.class);
            return;
        }
        // One bundle serves the order cases; the other cases ignore it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.photo:
            case R.id.phone:
            case R.id.name:
                startActivity(UserActivity.class);
                break;
            case R.id.setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.shop_login://商城登录
                login(UserEnum.SHOP.getType());
                break;
            case R.id.agent_login://代理商登录
                login(UserEnum.AGENT.getType());
                break;
            case R.id.order_all:
            case R.id.order_wait_pay:
            case R.id.order_wait_erpress:
            case R.id.order_wait_send:
                // The view's tag must be a decimal integer string; a missing tag becomes "null",
                // and either case makes parseInt throw NumberFormatException.
                bundle.putInt("ID", Integer.parseInt(String.valueOf(v.getTag())));
                startActivity(OrderPagerActivity.class, bundle);
                break;
            // The exchange entry reads its "ID" from the tag the same way but opens its own pager
            // activity.
            case R.id.order_exchange:
                bundle.putInt("ID", Integer.parseInt(String.valueOf(v.getTag())));
                startActivity(OrderMallExchangePagerActivity.class, bundle);
                break;
            case R.id.address:
                startActivity(AddressListActivity.class);
                break;
        }
    }
}
