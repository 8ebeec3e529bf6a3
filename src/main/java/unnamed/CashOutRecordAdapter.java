/*
 * Formats each withdrawal record into its row; statusText is shared with BillAdapter for its
 * withdrawal rows.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.CashOutRecordItem;

/**
 * Rows of the withdrawal records: amount asked, amount paid out, review status, time and remark.
 */
public class CashOutRecordAdapter extends BaseQuickAdapter<CashOutRecordItem, BaseViewHolder> implements LoadMoreModule {

    public CashOutRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Review state of a withdrawal: -1 refused, 0 under review, 1 paid out.
     */
    static String statusText(int status) {
        // Only 1 and -1 have their own wording; 0 and any other value show the under-review text.
        if (status == 1) {
            return "已提现";
        } else if (status == -1) {
            return "未通过";
        }
        return "审核中";
    }

    @Override
    protected void convert(BaseViewHolder helper, CashOutRecordItem item) {
        // Amounts are printed with two decimals, so 100 shows as ￥100.00. A null remark is set as
        // empty text, and the remark view is hidden when the remark is null or empty.
        helper.setText(R.id.money, String.format("￥%.2f", item.getExtractPrice()))
                .setText(R.id.price, String.format("实际到账 ￥%.2f", item.getActualMoney()))
                .setText(R.id.status, statusText(item.getStatus()))
                .setText(R.id.time, item.getCreateTime())
                .setText(R.id.mark, item.getMark() == null ? "" : item.getMark())
                .setGone(R.id.mark, item.getMark() == null || item.getMark().isEmpty());
    }
}
