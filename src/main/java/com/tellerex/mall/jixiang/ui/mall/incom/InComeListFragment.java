/*
 * Shows one kind of income as a paged list filtered by month and settlement status, with a
 * subtotal line above it. The TYPE argument from getInstance picks the income kind. The month
 * lives in the date TextView's text and the status in the status field, and getRemoteData reads
 * both on every load. Picking a month, or tapping the frozen or settle label, updates that state
 * and then calls onRefresh. The subtotal is requested only when page is 1.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.InComeItem;
import com.tellerex.mall.jixiang.entity.InComeSubTotalData;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.InComeAdapter;
import unnamed.MallApi;
import unnamed.PickerUtils;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class InComeListFragment extends BaseListFragment {
    /**
     * Kept so that a status switch can be passed on to the adapter.
     */
    InComeAdapter adapter;
    /**
     * Income kind passed by the activity (1 or 2). A value of 1 renders the frozen subtotal; any
     * other value renders the pending and settled pair.
     */
    int type;
    /**
     * Status filter sent to the server and the adapter: 1 after tapping frozen, 2 after tapping
     * settle. It starts at 2, matching settle being highlighted in initView.
     */
    int status=2;
   @BindView(R.id.date)
    TextView date;
   @BindView(R.id.frozen)
    TextView frozen;
   @BindView(R.id.settle)
    TextView settle;
   @BindView(R.id.djMoney)
    TextView djMoney;

    TimePickerBuilder datePicker;

    public static InComeListFragment getInstance(int type) {
        InComeListFragment fragment=new InComeListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("TYPE",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with the status in effect when it is created; later changes go
        // through setStatus.
        adapter=new InComeAdapter(R.layout.item_incom_list,status);
        return adapter;
    }

    @Override
    protected void getRemoteData() {
        HashMap<String, Object> map = new HashMap<>();
        // The month is sent as the label text in yyyy-MM form, which both initView and the picker
        // callback write.
        map.put("date", date.getText().toString());
        map.put("status", status);
        map.put("type", type);
        map.put("page", page);
        map.put("limit", PAGE_SIZE);
        RetrofitClient.getInstance().create(MallApi.class)
                .inComeList(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<InComeItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<InComeItem> response) {
                        setData(response.getData().getList());
                    }
                });
        // The subtotal is fetched only for the first page, so loading further pages does not
        // request it again.
        if (page==1){
            RetrofitClient.getInstance().create(MallApi.class)
                    .subTotal(date.getText().toString(),status,type)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new BaseObserver<BaseResponse<InComeSubTotalData>>() {
                        @Override
                        public void onSuccess(BaseResponse<InComeSubTotalData> response) {
                            InComeSubTotalData data = response.getData();
                            // A null payload becomes an empty InComeSubTotalData so the label is
                            // still set.
                            if (data==null) data=new InComeSubTotalData();
                            // For example, type 1 with a frozen amount of 12.5 shows "冻结：12.50";
                            // other types show the pending and settled amounts side by side.
                            djMoney.setText(type==1?String.format("冻结：%.2f",data.getFrozenMoney()):
                                    String.format("待结算：%.2f   已结算：%.2f",data.getNotSettlementMoney(),data.getSettlementMoney()));
                        }
                    });
        }

    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle=getArguments();
        if (bundle!=null) type=bundle.getInt("TYPE");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        settle.setTextColor(getResources().getColor(R.color.text_333));
        // Defaults to the current month in yyyy-MM, the same pattern getRemoteData sends and
        // onClick parses.
        date.setText(TimeUtils.date2String(new Date(),"yyyy-MM"));
        // The callback's date parameter shadows the field, hence the qualified
        // InComeListFragment.this.date.
        datePicker= PickerUtils.getTimePickView(getActivity(),(date,v)->{
            InComeListFragment.this.date.setText(TimeUtils.date2String(date,"yyyy-MM"));
            onRefresh();
        });
        // Only the year and month columns are enabled.
        datePicker.setType(new boolean[]{true, true, false, false, false, false});
    }

    @OnClick({R.id.date, R.id.frozen, R.id.settle})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.date) {
            Calendar calendar = Calendar.getInstance();
            // Parses the label back so the picker opens on the month currently shown.
            calendar.setTime(TimeUtils.string2Date(date.getText().toString(), "yyyy-MM"));
            datePicker.setDate(calendar).build().show();
            // The list reloads once a month is picked.
            return;
        } else if (i == R.id.frozen) {
            status=1;
            frozen.setTextColor(getResources().getColor(R.color.text_333));
            settle.setTextColor(getResources().getColor(R.color.text_666));
            // The adapter gets the new status as well, so the rows match the filter being loaded.
            adapter.setStatus(status);
        } else if (i == R.id.settle) {
            status=2;
            settle.setTextColor(getResources().getColor(R.color.text_333));
            frozen.setTextColor(getResources().getColor(R.color.text_666));
            adapter.setStatus(status);
        }

        // Runs after the status branches, so a status change reloads the list with the new value.
        onRefresh();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_incom_left_list;
    }
}
