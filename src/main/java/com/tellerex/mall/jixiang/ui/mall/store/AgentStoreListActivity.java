/*
 * Lists the stores under one agent or provincial account, paged from the mall API and filtered by
 * a search term and the device location. The TYPE and ID extras decide whose stores are fetched
 * and which terminalType is sent. The list is not loaded until the location permission request
 * finishes, which sets isLocation and refreshes. Tapping a row can dial the store's phone, open
 * this same screen for a sub-agent, or open the store's stock list.
 */
package com.tellerex.mall.jixiang.ui.mall.store;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mall.stock.StockListActivity;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.BaseObserver;
import unnamed.LocationHelper;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopAdapter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class AgentStoreListActivity extends BaseListActivity {
    /**
     * TYPE extra, compared with UserEnum types to choose the adapter mode, the terminalType and
     * the title.
     */
    int                   type;
    int                   id;
    int                   terminalType;
    @BindView(R.id.et_search)
    PmsEditText           etSearch;
    /**
     * These values are sent as they are when permission is refused or the request fails. When a
     * fix arrives, the LocationHelper values replace them.
     */
    double                latitude     = 22;
    double                longitude    = 114;
    /**
     * Gate for getRemoteData. Only the permission callbacks set it, so no request goes out before
     * the coordinates are settled.
     */
    boolean               isLocation;
    OnItemChildClickListener onItemChildClickListener = this::onChildClick;
    @Override
    protected BaseQuickAdapter createAdapter() {
        // Agent accounts get adapter mode 3 and every other type gets mode 4. This reads type, so
        // it depends on initParam having already filled it.
        adapter = new ShopAdapter(R.layout.adapter_item_agent_store, type == UserEnum.AGENT.getType() ? 3 : 4);
        // Only these three views raise onChildClick, so the final else branch there handles
        // tv_address.
        adapter.addChildClickViewIds(R.id.tv_phone, R.id.tv_address, R.id.tv_agent);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    @Override
    protected void getRemoteData() {
        // Calls made before the permission result arrives are dropped. Each permission callback
        // calls onRefresh again once isLocation is set.
        if(!isLocation){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("proxyId", id);
        map.put("terminalType", terminalType);
        map.put("storeName", etSearch.getText().toString());
        // page and PAGE_SIZE come from the list base class. storeName is the current search text,
        // which is empty when nothing is typed.
        map.put("page", page);
        map.put("limit", PAGE_SIZE);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // doFinally ends the refresh spinner 500 ms after the request succeeds or fails.
        // bindToLifecycle ties the subscription to the activity lifecycle.
        RetrofitClient.getInstance().create(MallApi.class).agentStoreList(map)
                      .compose(RxSchedulers.io_main()).compose(bindToLifecycle())
                      .doFinally(() -> new Handler().postDelayed(() ->
                              mSwipeRefreshLayout.setRefreshEnd(), 500))
                .subscribe(new BaseObserver<BaseListResponse<ShopItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ShopItem> response) {
                        // Only the list inside the response is passed to the base class.
                        setData(response.getData().getList());
                    }
                });

    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("TYPE");
            id = extras.getInt("ID");
        }
        // Agents query with terminalType 2 and every other type queries with 1.
        terminalType = type == UserEnum.AGENT.getType() ? 2 : 1;
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (!granted) {
                        // Refused: the list loads with the default coordinates.
                        isLocation=true;
                        onRefresh();
                        return;
                    }
                    // A fix replaces the default coordinates before the first load.
                    LocationHelper.getInstange().initLocation(location -> {
                        longitude=location.getLongitude();
                        latitude = location.getLatitude();
                        isLocation=true;
                        onRefresh();
                    });
                }, throwable -> {
                    // An error in the permission request is handled the same way as a refusal.
                    isLocation=true;
                    onRefresh();
                });
    }

    @Override
    protected void initView() {
        super.initView();
        // Provincial accounts get the county title and all other accounts get the store title.
        setTitle(type == UserEnum.PROVINCIAL.getType() ? "管辖区县" : "管辖门店");
        // Submitting the search box reloads the list with the new storeName.
        etSearch.setOnEditorSearchListener(v -> {
            onRefresh();
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_agent_store_list;
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShopItem item = (ShopItem) adapter.getItem(position);
        if (view.getId() == R.id.tv_phone) {
            if (StringUtils.isEmpty(item.getPhone())||StringUtils.equals(item.getPhone(),"一")) {//没数据
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Opens the dialer with the number filled in. ACTION_DIAL does not place the call
            // itself.
            Uri data = Uri.parse(String.format("tel:%s", item.getPhone()));
            intent.setData(data);
            startActivity(intent);
        }else     if (view.getId() == R.id.tv_agent) {
            Bundle bundle=new Bundle();
            // Reopens this screen as an agent view of the tapped item, so its stores load with
            // terminalType 2 and adapter mode 3.
            bundle.putInt("TYPE",UserEnum.AGENT.getType());
            bundle.putInt("ID",item.getId());
            startActivity(AgentStoreListActivity.class,bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", item.getId());
            startActivity(StockListActivity.class, bundle);
        }
    }
}
