package com.tellerex.mall.jixiang.ui.address;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.KeyboardUtils;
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

/**
 * Adds an address when no "ID" extra is given (id 0) and edits that address otherwise. On a
 * successful save it returns RESULT_OK.
 */
public class EditAddressActivity extends BaseActivity {
    List<AreaData> areaList;
    @BindView(2131296465)
    TextView chkDefault;
    @BindView(2131296339)
    PmsSuperEditText etAddress;
    @BindView(2131296842)
    PmsSuperEditText etName;
    @BindView(2131297145)
    PmsSuperEditText etTel;
    int id;
    OptionsPickerView pvOptions;
    @BindView(2131297007)
    TextView save;
    @BindView(2131296363)
    SuperTextView tvArea;
    /**
     * These lists are filled in parallel: pList[i] is a province, cList[i][j] one of its cities,
     * and aList[i][j][k] one of that city's districts. The picker callback indexes all three with
     * the same (i, i2, i3).
     */
    ArrayList<AreaData> pList = new ArrayList<>();
    ArrayList<ArrayList<AreaData>> cList = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<AreaData>>> aList = new ArrayList<>();

    /**
     * Checks name, phone, area and detail in that order, and stops at the first empty one with its
     * own toast. Name and phone are trimmed before the check; the detail value is not.
     */
    private void save() {
        String trim = this.etName.getText().toString().trim();
        String trim2 = this.etTel.getText().toString().trim();
        String centerString = this.tvArea.getCenterString();
        String value = this.etAddress.getValue();
        if (StringUtils.isEmpty(trim)) {
            ToastUtil.showLong("请填写姓名");
        } else if (StringUtils.isEmpty(trim2)) {
            ToastUtil.showLong("请填写联系方式");
        } else if (StringUtils.isEmpty(centerString)) {
            ToastUtil.showLong("请选择地区");
        } else if (StringUtils.isEmpty(value)) {
            ToastUtil.showLong("请填写详细信息");
        } else {
            // area text is "province city district"
            String[] split = centerString.split(" ");
            AddressRequest addressRequest = new AddressRequest();
            AddressRequest.AddressBean addressBean = new AddressRequest.AddressBean();
            // The index order province, city, district must match the "%s %s %s" format used by
            // both the picker callback and the detail load.
            addressBean.setProvince(split[0]);
            addressBean.setCity(split[1]);
            addressBean.setCityId(0);
            addressBean.setDistrict(split[2]);
            addressRequest.setId(this.id);
            addressRequest.setPhone(trim2);
            addressRequest.setRealName(trim);
            addressRequest.setDetail(value);
            // The default flag is the selected state of chkDefault, which onClick toggles.
            addressRequest.setIsDefault(this.chkDefault.isSelected());
            addressRequest.setAddress(addressBean);
            RetrofitClient.getInstance().create(AddressApi.class).edit(addressRequest).compose(RxSchedulers.io_main()).doOnSubscribe(disposable -> showDialog()).doFinally(() -> dismissDialog()).subscribe(new BaseObserver<BaseResponse>() {
                @Override // unnamed.BaseObserver
                public void onSuccess(BaseResponse baseResponse) {
                    ToastUtil.showLong("提交成功");
                    // -1 is RESULT_OK. The list screen reloads for request 1000 whatever the
                    // result code is.
                    EditAddressActivity.this.setResult(-1);
                    EditAddressActivity.this.finish();
                }
            });
        }
    }

    @Override // me.goldze.mvvmhabit.base.BaseActivity
    public void initData() {
        super.initData();
        // Area loading and detail loading run independently, and either may finish first. The
        // detail load writes the area text itself, so editing can save without the picker ever
        // being opened.
        RetrofitClient.getInstance().create(AddressApi.class).area().compose(RxSchedulers.io_main()).doOnSubscribe(disposable -> showDialog("加载中")).doFinally(() -> dismissDialog()).subscribe(new BaseObserver<BaseResponse<List<AreaData>>>() {
            @Override // unnamed.BaseObserver
            public void onSuccess(BaseResponse<List<AreaData>> baseResponse) {
                EditAddressActivity.this.areaList = baseResponse.getData();
                // The lists are replaced rather than cleared, so a reload never leaves old entries
                // beside new ones.
                EditAddressActivity.this.pList = new ArrayList<>();
                EditAddressActivity.this.cList = new ArrayList<>();
                EditAddressActivity.this.aList = new ArrayList<>();
                for (AreaData areaData : EditAddressActivity.this.areaList) {
                    EditAddressActivity.this.pList.add(areaData);
                    ArrayList<AreaData> arrayList = new ArrayList<>();
                    ArrayList<ArrayList<AreaData>> arrayList2 = new ArrayList<>();
                    for (AreaData areaData2 : areaData.getChild()) {
                        arrayList.add(areaData2);
                        ArrayList<AreaData> arrayList3 = new ArrayList<>();
                        for (AreaData areaData3 : areaData2.getChild()) {
                            arrayList3.add(areaData3);
                        }
                        arrayList2.add(arrayList3);
                    }
                    EditAddressActivity.this.cList.add(arrayList);
                    EditAddressActivity.this.aList.add(arrayList2);
                }
                // With an empty area list the picker is left without data.
                if (CollectionUtils.isNotEmpty(EditAddressActivity.this.pList)) {
                    EditAddressActivity.this.pvOptions.setPicker(EditAddressActivity.this.pList, EditAddressActivity.this.cList, EditAddressActivity.this.aList);
                }
            }
        });
        // Only an existing address (non-zero id) is fetched. This call shows no progress dialog,
        // unlike the area call.
        if (this.id != 0) {
            RetrofitClient.getInstance().create(AddressApi.class).detail(this.id).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseResponse<AddressItem>>() {
                @Override // unnamed.BaseObserver
                public void onSuccess(BaseResponse<AddressItem> baseResponse) {
                    AddressItem data = baseResponse.getData();
                    if (data != null) {
                        EditAddressActivity.this.etName.setText(data.getRealName());
                        EditAddressActivity.this.etTel.setText(data.getPhone());
                        EditAddressActivity.this.tvArea.setCenterString(String.format("%s %s %s", data.getProvince(), data.getCity(), data.getDistrict()));
                        EditAddressActivity.this.etAddress.setText(data.getDetail());
                        EditAddressActivity.this.chkDefault.setSelected(data.isDefault());
                    }
                }
            });
        }
    }

    @Override // me.goldze.mvvmhabit.base.BaseActivity
    public void initParam() {
        // id must be set here before initView and initData read it. A missing "ID" key leaves it
        // 0, which means add.
        super.initParam();
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            this.id = bundleExtra.getInt("ID");
        }
    }

    @Override // me.goldze.mvvmhabit.base.BaseActivity
    protected void initView() {
        super.initView();
        // Uses id > 0 for the title while initData uses id != 0, so a negative id would be titled
        // as new but still fetched.
        setTitle(this.id > 0 ? "编辑地址" : "新增地址");
        // The callback reads pList, cList and aList at selection time, so it sees whatever the
        // latest area load stored.
        this.pvOptions = PickerUtils.getAreaList(this, (i, i2, i3, view) -> EditAddressActivity.this.tvArea.setCenterString(String.format("%s %s %s", EditAddressActivity.this.pList.get(i).getPickerViewText(), EditAddressActivity.this.cList.get(i).get(i2).getPickerViewText(), EditAddressActivity.this.aList.get(i).get(i2).get(i3).getPickerViewText())));
    }

    @OnClick({2131296465, 2131296363, 2131297007})
    public void onClick(View view) {
        int id2 = view.getId();
        if (id2 != 2131296465) {
            if (id2 != 2131297007) {
                if (id2 == 2131296363) {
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
        return 2131492923;
    }
}
