/*
 * Turns bill and withdrawal entries of one BillBean type into list rows, choosing which fields to
 * read by whether a title is present.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.BillItem;

/**
 * Rows of the expenditure / withdrawal list. Bill entries carry title, number and add_time;
 * withdrawal entries carry extractPrice, createTime and a review status instead.
 */
public class BillAdapter extends BaseQuickAdapter<BillItem.BillBean, BaseViewHolder> implements LoadMoreModule {

    public BillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItem.BillBean item) {
        // A missing title marks a withdrawal; such rows read extractPrice and createTime and also
        // show a status.
        boolean withdrawal = item.getTitle() == null;
        float amount = withdrawal ? item.getExtractPrice() : item.getNumber();
        // Both kinds print as an expense with two decimals, so 12.5 shows as -12.50. The status
        // uses CashOutRecordAdapter's wording and is hidden on bill rows.
        helper.setText(R.id.title, withdrawal ? "提现" : item.getTitle())
                .setText(R.id.time, withdrawal ? item.getCreateTime() : item.getAdd_time())
                .setText(R.id.money, String.format("-%.2f", amount))
                .setText(R.id.mark, item.getMark() == null ? "" : item.getMark())
                .setText(R.id.status, withdrawal ? CashOutRecordAdapter.statusText(item.getStatus()) : "")
                .setGone(R.id.status, !withdrawal);
    }
}
