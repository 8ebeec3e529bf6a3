/*
 * Form for creating or editing a single address. The code needs initParam to read the ID extra
 * before initView uses it for the title and builds the three-level area picker. initData then
 * loads the area tree into pList, cList and aList, and for a nonzero id it fills the form from the
 * saved address. The picker callback and the detail load both write the area as three names
 * separated by single spaces, and save splits on that, so the lists must stay index-aligned and
 * the format unchanged. save checks four fields in order, posts the request, and on success
 * finishes with RESULT_OK.
 */
package com.tellerex.mall.jixiang.ui.address;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.AddressRequest;
import com.tellerex.mall.jixiang.entity.AddressItem;
import com.tellerex.mall.jixiang.entity.AreaData;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.AddressApi;
import unnamed.BaseObserver;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ToastUtil;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import unnamed.PickerUtils;

public class EditAddressActivity extends BaseActivity {
    /**
     * Keeps the raw area tree as returned by the server, while the picker works from the flattened
     * lists below.
     */
    List<AreaData> areaList;
    @BindView(R.id.chk_default)
    TextView chkDefault;
    @BindView(R.id.address)
    PmsSuperEditText etAddress;
    @BindView(R.id.name)
    PmsSuperEditText etName;
    @BindView(R.id.et_tel)
    PmsSuperEditText etTel;
    /**
     * 0 means a new address. A nonzero id loads that address and is sent back on save, so the
     * server edits the existing record.
     */
    int id;
    OptionsPickerView pvOptions;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv_area)
    SuperTextView tvArea;
    /**
     * Index-aligned: pList[i] is a province, cList[i][j] is its j-th city, and aList[i][j][k] is
     * the k-th district of that city.
     */
    ArrayList<AreaData> pList = new ArrayList<>();
    ArrayList<ArrayList<AreaData>> cList = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<AreaData>>> aList = new ArrayList<>();

    private void save() {
        String name = this.etName.getText().toString().trim();
        String phone = this.etTel.getText().toString().trim();
        // The region is taken from the displayed text rather than from ids, and cityId is always
        // sent as 0.
        String area = this.tvArea.getCenterString();
        String detail = this.etAddress.getValue();
        // The checks run in order, so only the first empty field is reported, and no request is
        // sent until all four are filled.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showLong("请填写姓名");
        } else if (StringUtils.isEmpty(phone)) {
            ToastUtil.showLong("请填写联系方式");
        } else if (StringUtils.isEmpty(area)) {
            ToastUtil.showLong("请选择地区");
        } else if (StringUtils.isEmpty(detail)) {
            ToastUtil.showLong("请填写详细信息");
        } else {
            // area text is "province city district"
            String[] split = area.split(" ");
            AddressRequest addressRequest = new AddressRequest();
            AddressRequest.AddressBean addressBean = new AddressRequest.AddressBean();
            addressBean.setProvince(split[0]);
            addressBean.setCity(split[1]);
            addressBean.setCityId(0);
            addressBean.setDistrict(split[2]);
            addressRequest.setId(this.id);
            addressRequest.setPhone(phone);
            addressRequest.setRealName(name);
            addressRequest.setDetail(detail);
            // The selected state of chkDefault stands in for a checkbox. onClick toggles it and
            // the detail load sets it.
            addressRequest.setIsDefault(this.chkDefault.isSelected());
            addressRequest.setAddress(addressBean);
            RetrofitClient.getInstance().create(AddressApi.class).edit(addressRequest).compose(RxSchedulers.io_main()).doOnSubscribe(disposable -> showDialog()).doFinally(() -> dismissDialog()).subscribe(new BaseObserver<BaseResponse>() {
                @Override // unnamed.BaseObserver
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtil.showLong("提交成功");
                    // The list screen reloads for request 1000 whatever the result code is.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override // me.goldze.mvvmhabit.base.BaseActivity
    public void initData() {
        super.initData();
        RetrofitClient.getInstance().create(AddressApi.class).area().compose(RxSchedulers.io_main()).doOnSubscribe(disposable -> showDialog("加载中")).doFinally(() -> dismissDialog()).subscribe(new BaseObserver<BaseResponse<List<AreaData>>>() {
            @Override // unnamed.BaseObserver
            public void onSuccess(BaseResponse<List<AreaData>> baseResponse) {
                areaList = baseResponse.getData();
                // The lists are rebuilt from scratch, so a repeated load replaces the earlier
                // entries instead of adding to them.
                pList = new ArrayList<>();
                cList = new ArrayList<>();
                aList = new ArrayList<>();
                for (AreaData province : areaList) {
                    pList.add(province);
                    ArrayList<AreaData> cities = new ArrayList<>();
                    ArrayList<ArrayList<AreaData>> districtsByCity = new ArrayList<>();
                    for (AreaData city : province.getChild()) {
                        cities.add(city);
                        ArrayList<AreaData> districts = new ArrayList<>();
                        for (AreaData district : city.getChild()) {
                            districts.add(district);
                        }
                        districtsByCity.add(districts);
                    }
                    cList.add(cities);
                    aList.add(districtsByCity);
                }
                // The picker only gets data when at least one province came back; otherwise it
                // keeps whatever it was built with.
                if (CollectionUtils.isNotEmpty(pList)) {
                    pvOptions.setPicker(pList, cList, aList);
                }
            }
        });
        if (this.id != 0) {
            // This request shows no dialog and can finish before or after the area load, because
            // it writes directly into the form fields.
            RetrofitClient.getInstance().create(AddressApi.class).detail(this.id).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseResponse<AddressItem>>() {
                @Override // unnamed.BaseObserver
                public void onSuccess(BaseResponse<AddressItem> baseResponse) {
                    AddressItem data = baseResponse.getData();
                    if (data != null) {
                        etName.setText(data.getRealName());
                        etTel.setText(data.getPhone());
                        // Uses the same space-separated format as the picker callback, so save can
                        // split a loaded address without the user picking the region again.
                        tvArea.setCenterString(String.format("%s %s %s", data.getProvince(), data.getCity(), data.getDistrict()));
                        etAddress.setText(data.getDetail());
                        chkDefault.setSelected(data.isDefault());
                    }
                }
            });
        }
    }

    @Override // me.goldze.mvvmhabit.base.BaseActivity
    public void initParam() {
        super.initParam();
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            // A missing extra leaves id at 0, so the screen works as "add".
            this.id = bundleExtra.getInt("ID");
        }
    }

    @Override // me.goldze.mvvmhabit.base.BaseActivity
    protected void initView() {
        super.initView();
        setTitle(this.id > 0 ? "编辑地址" : "新增地址");
        // The callback gets i (province), i2 (city) and i3 (district) and indexes the aligned
        // lists with them. Because pList is replaced in initData, it reads the current lists at
        // click time.
        this.pvOptions = PickerUtils.getAreaList(this, (i, i2, i3, view) -> tvArea.setCenterString(String.format("%s %s %s", pList.get(i).getPickerViewText(), cList.get(i).get(i2).getPickerViewText(), aList.get(i).get(i2).get(i3).getPickerViewText())));
    }

    @OnClick({R.id.chk_default, R.id.tv_area, R.id.save})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId != R.id.chk_default) {
            if (viewId != R.id.save) {
                if (viewId == R.id.tv_area) {
                    // Hides the soft keyboard first so it does not cover the picker.
                    KeyboardUtils.hideSoftInput(this);
                    this.pvOptions.show();
                }
            } else {
                save();
            }
        } else if (!view.isSelected()) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    @Override // me.goldze.mvvmhabit.base.BaseActivity
    public int initContentView(Bundle bundle) {
        return R.layout.activity_edit_address;
    }
}
