/*
 * Lists salesmen page by page and lets the user manage them. Each list load also fetches the
 * commission setting and the salesman total. The add button and a row's modify button open one
 * dialog that collects name, phone, avatar and shown state. The settings button edits the
 * commission percentage. The dialog's confirm button goes to ModifyConfirmListener, and
 * onModifyConfirm turns the dialog's views into plain values for modify, which validates and saves
 * them. getRemoteData fills settingData and the settings dialog reads it, and each successful save
 * calls onRefresh to reload the list.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.FileItem;
import com.tellerex.mall.jixiang.entity.ProfitSettingData;
import com.tellerex.mall.jixiang.entity.SalesManDetailData;
import com.tellerex.mall.jixiang.entity.SalesManItem;

import java.io.File;
import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.RetrofitClient;
import unnamed.ToastUtil;
import unnamed.DialogHelper;
import unnamed.ImageEngineFactory;
import unnamed.ImageCompressEngine;
import unnamed.OnResultListener;
import unnamed.BaseObserver;
import unnamed.ApiService;
import unnamed.RxSchedulers;
import unnamed.SalesManApi;
import unnamed.SalesManAdapter;
import unnamed.ModifyConfirmListener;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.NumberUtils;
import unnamed.SpannableUtils;

public class SalesManListActivity extends BaseListActivity {
  @BindView(R.id.count) public TextView count;
  /**
   * Holds the last commission setting loaded by getRemoteData. It stays null until a load
   * succeeds, and while it is null the settings dialog opens empty.
   */
  ProfitSettingData settingData;
  /**
   * The settings input dialog, kept so onDestroy can dismiss it if it is still showing.
   */
  MaterialDialog dialog;

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_salesman_list;
  }

  @Override
  protected RecyclerView.ItemDecoration itemDecoration() {
    return null;
  }

  @Override
  protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
    super.OnItemClickListenered(adapter, view, position);
  }

  @Override
  protected BaseQuickAdapter createAdapter() {
    adapter = new SalesManAdapter(R.layout.item_salesman_list);
    adapter.addChildClickViewIds(R.id.modify, R.id.achievement);
    // Handles clicks on row children. Modify first fetches the full record, so the dialog is
    // filled with current server data. Achievement opens the per-salesman list and passes the row
    // item under the key DATA.
    adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
      SalesManItem salesManItem = (SalesManItem) baseQuickAdapter.getItem(position);
      if (view.getId() == R.id.modify) {
        // The loading dialog appears on subscribe and closes in doFinally, whether the request
        // succeeds or fails.
        RetrofitClient.getInstance().create(SalesManApi.class)
            .salesManDetailInfo(salesManItem.getId())
            .compose(RxSchedulers.io_main())
            .doOnSubscribe(disposable -> showDialog("加载中"))
            .doFinally(this::dismissDialog)
            .subscribe(new BaseObserver<BaseResponse<SalesManDetailData>>() {
              @Override
              public void onSuccess(BaseResponse<SalesManDetailData> response) {
                modifySalesMan(response.getData());
              }
            });
      } else if (view.getId() == R.id.achievement) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", salesManItem);
        startActivity(AchievementListActivity.class, bundle);
      }
    });
    return adapter;
  }

  @Override
  protected void getRemoteData() {
    // Runs three requests in order: the salesman page (first argument fixed at 1, with page and
    // PAGE_SIZE from the base list), then the commission setting, then the total count. Only the
    // count reaches onSuccess. The list goes to setData inside map and the setting is stored
    // inside a flatMap, so a failure at any step skips the steps after it.
    RetrofitClient.getInstance().create(SalesManApi.class)
        .salesManList(1, page, PAGE_SIZE)
        .compose(RxSchedulers.io_main())
        .map(response -> {
          setData(response.getData().getList());
          return response;
        })
        .observeOn(Schedulers.io())
        .flatMap(salesManListResponse ->
            RetrofitClient.getInstance()
                .create(SalesManApi.class)
                .profitSetting())
        .observeOn(Schedulers.io())
        .flatMap(response -> {
          settingData = response.getData();
          return RetrofitClient.getInstance()
              .create(SalesManApi.class)
              .salesManCount();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
        .subscribe(new BaseObserver<BaseResponse<Integer>>() {
          @Override
          public void onSuccess(BaseResponse<Integer> response) {
            setSalesManCount(response.getData());
          }
        });
  }

  @Override
  public void initData() {
    super.initData();
    mToolbar.setNavigationIcon(R.drawable.icon_back_g);
    mToolbar.setBackgroundColor(getResources().getColor(R.color.gray_f5));
    setTitle("业务员管理");
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.gray_f5)
        .init();
    // Shows 0 until the first count arrives, so the header is never blank.
    setSalesManCount(0);
  }

  /**
   * A null argument opens the add form: the delete row is hidden, shown is preselected, and the
   * avatar has no tag, so saving is blocked until a photo is uploaded.
   */
  private void modifySalesMan(SalesManDetailData data) {
    MaterialDialog.Builder builder = DialogHelper.showCustomDialog(this,
        data == null ? "添加业务员" : "修改业务员资料",
        R.layout.dialog_add_salesman);
    MaterialDialog dialog = builder.build();
    dialog.show();
    ImageView avatar = dialog.getCustomView().findViewById(R.id.avatar);
    TextView name = dialog.getCustomView().findViewById(R.id.name);
    TextView phone = dialog.getCustomView().findViewById(R.id.phone);
    TextView confirm = dialog.getCustomView().findViewById(R.id.confirm);
    TextView showYes = dialog.getCustomView().findViewById(R.id.show_yes);
    TextView showNo = dialog.getCustomView().findViewById(R.id.show_no);
    // Picks one gallery image and uploads it. On success it shows the image and stores its URL in
    // the avatar tag; the save reads the tag, not the displayed image.
    avatar.setOnClickListener(v -> {
      PictureSelector.create(this)
                  .openGallery(SelectMimeType.ofImage())
                  .setImageEngine(ImageEngineFactory.createGlideEngine())
                  // single selection
                  .setSelectionMode(SelectModeConfig.SINGLE)
                  .setCompressEngine(new ImageCompressEngine())
                  .forResult(new OnResultListener() {
        @Override
        public void onSuccess(ArrayList<LocalMedia> data) {
          File file = new File(String.valueOf(data.get(0).getAvailablePath()));
          RequestBody requestFile =
                  RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file);
          MultipartBody.Part body =
                  MultipartBody.Part.createFormData("multipart", file.getName(), requestFile);
          RetrofitClient.getInstance().create(ApiService.class)
                 .upload(body, "wechat", 8)
                  .compose(RxSchedulers.io_main())
                  .subscribe(new BaseObserver<BaseResponse<FileItem>>() {
                    @Override
                    public void onSuccess(BaseResponse<FileItem> response) {
                      Glide.with(SalesManListActivity.this)
                              .load(response.getData().getUrl())
                              .error(R.drawable.fail_pictures)
                              .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                              .into(avatar);
                      avatar.setTag(response.getData().getUrl());
                    }
                  });
        }
      });
    });
    showYes.setOnClickListener(v -> {
      showYes.setSelected(true);
      showNo.setSelected(false);
    });
    // Switching to not shown needs confirmation: showNo is selected only from the positive button,
    // while showYes is selected at once.
    showNo.setOnClickListener(v -> {
      DialogHelper.showBasicDialog(this, "提示", "离职操作不可逆，请确认是否执行")
          .onPositive((confirmDialog, which) -> {
            showYes.setSelected(false);
            showNo.setSelected(true);
          })
          .show();
    });
    confirm.setOnClickListener(new ModifyConfirmListener(this, dialog, data, name, phone, showYes, avatar));
    dialog.getCustomView().findViewById(R.id.delele_salesman).setVisibility(data == null
        ? View.GONE : View.VISIBLE);
    //设置数据
    if (data != null) {
      name.setText(data.getName());
      phone.setText(data.getPhone());
      // An isShow of 1 means shown; any other value selects showNo.
      showYes.setSelected(data.isShow() == 1);
      showNo.setSelected(data.isShow() != 1);
      // Seeds the tag with the stored image, so an edit without a new upload keeps the current
      // avatar.
      avatar.setTag(data.getImage());
      confirm.setText("确认修改");
      Glide.with(this)
          .load(data.getImage())
          .placeholder(R.drawable.loading_pictures)
          .error(R.drawable.fail_pictures)
          .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(24f))))
          .into(avatar);
    } else {
      confirm.setText("确认添加");
      showYes.setSelected(true);
    }
  }

  /**
   * Builds the record, then checks name, phone and image URL in that order. The first empty one
   * shows a toast and nothing is sent.
   */
  private void modify(MaterialDialog dialog, int id, String userName, String userPhone,
      boolean showStatu, String url) {
    SalesManDetailData data = new SalesManDetailData();
    data.setId(id);
    data.setName(userName);
    data.setPhone(userPhone);
    data.setImage(url);
    data.setIsShow(showStatu ? 1 : 0);
    if (StringUtils.isEmpty(data.getName())) {
      ToastUtil.showLong("请填写姓名");
      return;
    }
    if (StringUtils.isEmpty(data.getPhone())) {
      ToastUtil.showLong("请填写手机号");
      return;
    }
    if (StringUtils.isEmpty(data.getImage())) {
      ToastUtil.showLong("请上传头像");
      return;
    }
    String modifyUrl = "/api-dev";
    // An id of 0, which onModifyConfirm produces for a null record, selects the add endpoint; any
    // other id selects change.
    if (id == 0) {
      modifyUrl += "/front/business/manager/add";
    } else {
      modifyUrl += "/front/business/manager/change";
    }
    // Strips a fixed host prefix, so a full uploaded URL is saved as a relative path; values
    // without that prefix pass through unchanged.
    data.setImage(data.getImage().replace("http://backend.mall.example/", ""));
    RetrofitClient.getInstance().create(SalesManApi.class).modifySalesMan(modifyUrl, data)
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> showDialog("保存中"))
        .doFinally(this::dismissDialog)
        .subscribe(new BaseObserver<BaseResponse>() {
          @Override
          public void onSuccess(BaseResponse response) {
            ToastUtil.showLong("保存成功");
            dialog.dismiss();
            // Reloads the list so the saved change and the new count appear.
            onRefresh();
          }
        });
  }

  /**
   * Example: 15 becomes the text 15, a newline, then the label, with the first two characters (the
   * digits) set to size 20.
   */
  private void setSalesManCount(int salesManCount) {
    String salesCount = salesManCount + "";
    String salesTitle = String.format("%s\n业务员人数", salesCount);
    CharSequence spannableString = SpannableUtils.setFontSize(salesTitle, 0, salesCount.length(), 20);
    count.setText(spannableString);
  }

  @OnClick({R.id.settings, R.id.add})
  public void onBindClick(View view) {
    switch (view.getId()) {
      case R.id.add:
        modifySalesMan(null);
        break;
      case R.id.settings:
        // With no setting loaded, the field starts empty. When the float and int readings of the
        // value agree, for example both 12, the integer form is used, so the field reads 12 rather
        // than 12.0.
        String profit = settingData == null ? "" : settingData.getJurisdictionShop();
        if (NumberUtils.toFloat(profit) == NumberUtils.toInt(profit)) {
          profit = NumberUtils.toInt(profit) + "";
        }
        MaterialDialog.Builder builder = DialogHelper.showInputDialog(this,
            "设置分佣",
            "请输入分佣比例，不超过100",
            "推广本辖区门店(%)",
            profit,
            (dialog, input) -> {
              // A value over 100 is refused with a toast and the dialog stays open; an accepted
              // value is sent as a float.
              if (NumberUtils.toFloat(input.toString()) > 100) {
                ToastUtil.showLong("分佣比例不能超过100");
                return;
              }
              RetrofitClient.getInstance()
                  .create(SalesManApi.class)
                  .profitSetting(
                      NumberUtils.toFloat(input.toString())
                  )
                  .compose(RxSchedulers.io_main())
                  .doOnSubscribe(disposable -> showDialog("设置中"))
                  .doFinally(this::dismissDialog)
                  .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                      dialog.dismiss();
                      ToastUtil.showLong("设置成功");
                      onRefresh();
                    }
                  });
            });
        builder.inputType(4096);
        builder.canceledOnTouchOutside(false);
        dialog = builder.build();
        dialog.show();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismisses only the settings dialog held in the field; add and modify dialogs are not tracked
    // here.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * Reads the dialog's views into plain values for modify. A null record gives id 0, and a missing
   * avatar tag gives an empty URL, which modify rejects.
   */
  public static void onModifyConfirm(SalesManListActivity activity, MaterialDialog dialog, SalesManDetailData data, TextView name, TextView phone, TextView showYes, ImageView avatar, View v) {
      activity.modify(dialog,
          data != null ? data.getId() : 0,
          name.getText().toString(),
          phone.getText().toString(),
          showYes.isSelected(),
          avatar.getTag() == null ? "" : String.valueOf(avatar.getTag())
          );
  }
}
