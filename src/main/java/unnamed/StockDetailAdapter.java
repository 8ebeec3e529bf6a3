/*
 * Binds each StockDetailItem to a row in BRVAH's convert; one inbound flag decides both the sign
 * and the colour of the quantity.
 */
package unnamed;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.StockDetailItem;

/**
 * Rows of one product's stock movements: what moved, how many bottles in (operationType 1) or out,
 * when (ctime, in seconds) and the remark.
 */
public class StockDetailAdapter extends BaseQuickAdapter<StockDetailItem, BaseViewHolder> implements LoadMoreModule {

    public StockDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockDetailItem item) {
        // Any operationType other than 1 counts as outbound, e.g. quantity 6 with type 2 shows
        // "-6瓶" in the dark grey colour.
        boolean in = item.getOperationType() == 1;
        // ctime is multiplied by 1000 as a long before formatting; a value of 0 or less leaves the
        // time blank.
        helper.setText(R.id.name, item.getProductName())
                .setText(R.id.count, String.format("%s%s瓶", in ? "+" : "-", item.getQuantity()))
                .setTextColorRes(R.id.count, in ? R.color.main_color : R.color.color_333333)
                .setText(R.id.time, item.getCtime() > 0 ? TimeUtils.millis2String(item.getCtime() * 1000L, "yyyy-MM-dd HH:mm") : "")
                .setText(R.id.remark, item.getRemark() == null ? "" : item.getRemark());
    }
}
