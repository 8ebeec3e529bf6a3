package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.InComeItem;

/**
 * Rows of a shop's income list for one state: 1 frozen, 2 settled. The screen switches the state
 * and reloads the list.
 */
public class InComeAdapter extends BaseQuickAdapter<InComeItem, BaseViewHolder> implements LoadMoreModule {

    private int status;

    public InComeAdapter(int layoutResId, int status) {
        super(layoutResId);
        this.status = status;
    }

    /**
     * Takes effect on the rows bound after this call, that is after the screen reloads.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeItem item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.orderNo, String.format("订单号：%s", item.getOrderNo() == null ? "" : item.getOrderNo()))
                .setText(R.id.money, String.format("+%.2f", item.getMoney()))
                .setText(R.id.time, item.getCreateTime())
                .setText(R.id.status, status == 1 ? "冻结中" : "已结算");
    }
}
