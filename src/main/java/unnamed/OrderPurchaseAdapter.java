package unnamed;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderItem;

import java.util.List;

/**
 * Rows of a shop's purchase orders (3 order header, 5 goods line, 10 order footer). The header
 * names the supplying shop (the arrow opens it); the footer carries the buyer's actions on info
 * and operation, as in OrderListAdapter. Orders of the exchange tab (-3) only offer the detail.
 */
public class OrderPurchaseAdapter extends OrderAdapter implements LoadMoreModule {

    /**
     * Takes the same arguments as OrderListAdapter; a purchase list is always the buying shop's
     * own, so listType needs no handling here.
     */
    public OrderPurchaseAdapter(List<MultiTypeItem> data, int status, int subStatus, int listType) {
        super(data, status, subStatus);
        addItemType(3, R.layout.item_order_purchase_header);
        addItemType(10, R.layout.item_order_purchase_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiTypeItem item) {
        switch (helper.getItemViewType()) {
            case 3: {
                OrderItem order = (OrderItem) item.getData();
                helper.setText(R.id.name, OrderListAdapter.shopName(order))
                        .setText(R.id.status, status == -3 ? "换货" : OrderListAdapter.statusText(order));
                break;
            }
            case 10: {
                OrderItem order = (OrderItem) item.getData();
                helper.setText(R.id.total_price, OrderListAdapter.totalText(order));
                if (status == -3) {
                    helper.setText(R.id.info, "查看详情")
                            .setGone(R.id.operation, true);
                } else {
                    OrderListAdapter.bindBuyerActions(helper, order, R.id.operation);
                }
                break;
            }
            default:
                super.convert(helper, item);
                break;
        }
    }
}
