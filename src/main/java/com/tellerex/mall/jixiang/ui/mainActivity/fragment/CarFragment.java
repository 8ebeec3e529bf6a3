/*
 * Shows a paged shopping cart for the shop saved under "SHOP" in MMKV, with a running total of the
 * checked items and an item count. A manage toggle flips the bottom button between placing an
 * order and deleting items, driven by the shared del flag and the checked state on each CarItem.
 * Placing an order sends the checked cart ids together with the shop id as a pre-order, then opens
 * the payment screen with the returned pre-order number. Bus events for a shop change, a login or
 * an added item trigger a refresh, which reloads the list and, on the first page, the count.
 */
package com.tellerex.mall.jixiang.ui.mainActivity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.CarItem;
import com.tellerex.mall.jixiang.entity.OrderPreCarRequest;
import com.tellerex.mall.jixiang.entity.OrderPrePayData;
import com.tellerex.mall.jixiang.entity.OrderTotalData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.goods.GoodsDetailActivity;
import com.tellerex.mall.jixiang.ui.order.OrderPayActivity;
import com.tellerex.mall.jixiang.ui.shop.ChooseShopListActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.CarAdapter;
import unnamed.CartApi;
import unnamed.EventMessage;
import unnamed.OrderApi;
import unnamed.RetrofitClient;
import unnamed.RxBusObserver;
import unnamed.RxSchedulers;
import unnamed.SpannableUtils;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import me.goldze.mvvmhabit.bus.RxBus;

public class CarFragment extends BaseListFragment {

  @BindView(R.id.shop)
  SuperTextView shop;
  @BindView(R.id.tv_express)
  TextView tvExpress;
  @BindView(R.id.tv_self)
  TextView tvSelf;
  @BindView(R.id.tv_manage)
  SuperTextView tvManage;
  @BindView(R.id.price_total)
  TextView priceTotal;
  @BindView(R.id.pay)
  TextView pay;

  CarAdapter adapter;

  /**
   * True while in manage mode. It decides whether the pay button deletes items or places an order.
   */
  boolean del;

  /**
   * Read from MMKV in onCreateView and again on the LOGIN event. While it is null, getRemoteData
   * shows an empty list instead of calling the server.
   */
  UserData user;



  DialogPlus panel;


  @Override
  public void initView(Bundle savedInstanceState, View v) {
    super.initView(savedInstanceState, v);
    // Toggling manage mode hides the total, relabels the pay button and swaps its background.
    // Delete mode gets only a grey 1dp outline, order mode gets a main_color fill, and both keep
    // 24dp rounded corners.
    tvManage.setRightTvClickListener(() -> {
      del = !del;
      tvManage.setRightString(del ? "取消" : "管理");
      priceTotal.setVisibility(del ? View.GONE : View.VISIBLE);
      pay.setText(del ? "删除" : "立即下单");
      pay.setTextColor(getResources().getColor(del ? R.color.color_gray : R.color.white));
      DrawableCreator.Builder builder = new DrawableCreator.Builder()
          .setCornersRadius(ConvertUtils.dp2px(24));
      if (del){
        builder.setStrokeColor(getResources().getColor(R.color.color_gray))
            .setStrokeWidth(ConvertUtils.dp2px(1));
      }else {
        builder.setStrokeColor(getResources().getColor(R.color.color_gray))
            .setSolidColor(getResources().getColor(R.color.main_color));
      }

      pay.setBackground(builder.build());
    });

    // Shows the total for the current adapter data and selects express as the default delivery
    // choice.
    setPrice();
    tvExpress.setSelected(true);
    tvExpress.setTextColor(getResources().getColor(R.color.white));
    tvSelf.setSelected(false);
    tvSelf.setTextColor(getResources().getColor(R.color.main_gray));
  }

  @OnClick({R.id.shop, R.id.tv_express, R.id.tv_self, R.id.click, R.id.pay})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.shop:
        startActivity(ChooseShopListActivity.class);
        break;
      // Express and self pickup act as a pair: selecting one deselects the other and swaps their
      // text colours.
      case R.id.tv_express:
        tvExpress.setSelected(true);
        tvExpress.setTextColor(getResources().getColor(R.color.white));
        tvSelf.setSelected(false);
        tvSelf.setTextColor(getResources().getColor(R.color.main_gray));
        break;
      case R.id.tv_self:
        tvExpress.setSelected(false);
        tvExpress.setTextColor(getResources().getColor(R.color.main_gray));
        tvSelf.setSelected(true);
        tvSelf.setTextColor(getResources().getColor(R.color.white));
        break;
      // The select-all view's own toggled state is passed to adapter.setCheckAll, then the total
      // is recomputed.
      case R.id.click:
        view.setSelected(!view.isSelected());
        adapter.setCheckAll(view.isSelected());
        setPrice();
        break;
      case R.id.pay:
        List<CarItem> data = adapter.getData();

        if (del) {
          // `list` holds the unchecked items to keep; `checkedIds` holds the ids of checked items to
          // delete. If nothing is checked, no request is sent.
          List<CarItem> list = Stream.of(data).filter(carItem -> !carItem.isChecked()).toList();
          List<Integer> checkedIds = Stream.of(data).filter(CarItem::isChecked).map(CarItem::getId).toList();
          if (CollectionUtils.isEmpty(checkedIds)){
            return;
          }
          // The kept list is computed before the request but applied only in onSuccess, so the
          // shown cart changes only after the server accepts the delete. The total and the count
          // are then refreshed.
          RetrofitClient.getInstance().create(CartApi.class)
              .delete(checkedIds)
              .compose(RxSchedulers.io_main())
              .subscribe(new BaseObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                  adapter.setNewInstance(list);
                  setPrice();
                  goodsTotal();
                }
              });
        } else {

          // Each checked item becomes a bean that pairs its cart id with the stored shop's id. For
          // example, two checked items in shop 7 give two beans, both carrying shop id 7.
          ShopItem item = MMKV.defaultMMKV().decodeParcelable("SHOP",ShopItem.class);
          List<OrderPreCarRequest.OrderPreCarBean> list = Stream.of(data).filter(CarItem::isChecked)
              .map(carItem -> new OrderPreCarRequest.OrderPreCarBean(carItem.getId(),item.getId()))
              .toList();
          if (CollectionUtils.isEmpty(list)) {
            ToastUtils.showShort("请选择商品");
            return;
          }
          OrderPreCarRequest body = new OrderPreCarRequest();
          body.setPreOrderType("shoppingCart");
          body.setOrderDetails(list);
          // On success, the payment screen receives the pre-order number under the key ID.
          RetrofitClient.getInstance().create(OrderApi.class)
              .orderPre(body)
              .compose(RxSchedulers.io_main())
              .subscribe(new BaseObserver<BaseResponse<OrderPrePayData>>() {
                @Override
                public void onSuccess(BaseResponse<OrderPrePayData> response) {
                  Bundle bundle = new Bundle();
                  bundle.putString("ID",response.getData().getPreOrderNo());
                  startActivity(OrderPayActivity.class,bundle);
                }
              });
        }
      default:
    }
  }

  /**
   * Sums price times cartNum over checked items only. Example: 19.9 x 2 and 5.0 x 1 checked, with
   * 3.0 x 4 unchecked, gives 44.8, shown with two decimals as 44.80. The first three characters,
   * the label and its colon, get color_total_label and size 12 through SpannableUtils.
   */
  private void setPrice() {
    double sum = 0.0;
    if (CollectionUtils.isNotEmpty(adapter.getData())) {
      for (CarItem carDtoItem : adapter.getData()) {
        if (carDtoItem.isChecked()) {
          sum += carDtoItem.getPrice()* carDtoItem.getCartNum();
        }
      }
    }
    SpannableString span = SpannableUtils.setFontSize(
        SpannableUtils.setColor(String.format("合计：￥%.2f", sum), 0, 3, R.color.color_total_label),
        0, 3, 12);
    priceTotal.setText(span);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    user = MMKV.defaultMMKV().decodeParcelable("USER",UserData.class);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  /**
   * Opens the goods detail page with the item's product id, not its cart id, under the key ID.
   */
  @Override
  protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
    super.OnItemClickListenered(adapter, view, position);
    CarItem item = (CarItem) adapter.getItem(position);
    Bundle bundle = new Bundle();
    bundle.putInt("ID",item.getProductId());

    startActivity(GoodsDetailActivity.class,bundle);
  }

  @Override
  protected BaseQuickAdapter createAdapter() {
    adapter = new CarAdapter(R.layout.item_car);
    // Child clicks are registered for both the checkbox and the number view, but only the checkbox
    // is handled here.
    adapter.addChildClickViewIds(R.id.checkbox, R.id.number);
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      //item子控件点击
      CarItem item = (CarItem) adapter.getItem(position);
      if (view.getId() == R.id.checkbox) {
        // Items with no stock cannot be checked through the checkbox. For other items, the flag on
        // the CarItem holds the state, the view's selected state mirrors it, and the total is
        // recomputed.
        if (item.getStock()>0) {
          item.setChecked(!item.isChecked());
          view.setSelected(item.isChecked());
          setPrice();
        }
      }
    });

    return adapter;
  }

  @Override
  protected void getRemoteData() {
    // Without a logged-in user, the list is set empty after a 500 ms delay and no request is sent.
    if (user == null){
      new Handler().postDelayed(() -> setData(new ArrayList<>()),500);
      return;
    }
    ShopItem item = MMKV.defaultMMKV().decodeParcelable("SHOP",ShopItem.class);
    // Without a stored shop, only the refresh indicator is stopped and the list data is left as it
    // was.
    if (item == null){
      mSwipeRefreshLayout.setRefreshEnd();
      return;
    }
    // Requests the current page with 20 items per page. doFinally stops the refresh indicator on
    // both success and error, and a null data payload is shown as an empty list.
    RetrofitClient.getInstance().create(CartApi.class)
        .carList(item.getId(),true,page,20)
        .compose(RxSchedulers.io_main())
        .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
        .subscribe(new BaseObserver<BaseListResponse<CarItem>>() {
          @Override
          public void onSuccess(BaseListResponse<CarItem> response) {
            if (response.getData() == null){
              setData(new ArrayList<>());
              return;
            }
            setData(response.getData().getList());
          }
        });
    // The count is fetched only with the first page, in parallel with the list request, so loading
    // later pages does not fetch it again.
    if (page == 1) {
      goodsTotal();
    }
  }

  /**
   * Fetches the cart count for the stored shop and shows it as tvManage's left text. The first
   * four characters, the label, are coloured color_label; for example, a count of 3 shows the
   * label followed by " 3".
   */
  private void goodsTotal() {
    ShopItem item = MMKV.defaultMMKV().decodeParcelable("SHOP",ShopItem.class);

    RetrofitClient.getInstance().create(CartApi.class)
        .orderCount(true,"sum",item.getId())
        .compose(RxSchedulers.io_main())
        .subscribe(new BaseObserver<BaseResponse<OrderTotalData>>() {
          @Override
          public void onSuccess(BaseResponse<OrderTotalData> response) {
            SpannableString sp = SpannableUtils.setColor("购物数量 " + response.getData().getCount(), 0, 4, R.color.color_label);
            tvManage.setLeftString(sp);
          }
        });
  }



  @Override
  public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return R.layout.fragment_car;
  }

  @Override
  public void initData() {
    super.initData();
    // Shows the stored shop name on start. Without a stored shop, the title keeps its layout
    // value.
    ShopItem item = MMKV.defaultMMKV().decodeParcelable("SHOP",ShopItem.class);
    if (item != null){
      shop.setCenterString(item.getName());
    }

    RxBus.getDefault().
        toObservable(EventMessage.class)
        .compose(RxSchedulers.exceptionTransformer())
        .compose(bindToLifecycle())
        .subscribe(new RxBusObserver<EventMessage>() {
          @Override
          protected void onEvent(EventMessage eventBean) {
            // The new shop is saved to MMKV before onRefresh because getRemoteData and goodsTotal
            // read the shop back from MMKV.
            if (StringUtils.equals(eventBean.getCode(), "EVENT_CHOOSE_SHOP")) {
               ShopItem shopItem = (ShopItem) eventBean.getData();
              shop.setCenterString(shopItem.getName());
              MMKV.defaultMMKV().encode("SHOP",shopItem);
              onRefresh();
            }  else if (StringUtils.equals(eventBean.getCode(), "LOGIN")) {
              // The user is reloaded before the refresh so that getRemoteData no longer takes the
              // empty-list path.
              user = MMKV.defaultMMKV().decodeParcelable("USER",UserData.class);
              onRefresh();
            }   else if (StringUtils.equals(eventBean.getCode(), "EVENT_ADD_CAR")) {
              onRefresh();
            }
          }
        });
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // panel is dismissed only if it exists and is showing.
    if (panel != null&&panel.isShowing())
      panel.dismiss();
  }


}
