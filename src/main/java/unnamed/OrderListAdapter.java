package unnamed;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderItem;
import com.tellerex.mall.jixiang.enums.OrderStatusEnum;

import java.util.List;

/**
 * Order list rows (3 order header, 5 goods line, 10 order footer). The header names the shop
 * (st_shop opens it) and the order's state; the footer shows the total and the actions whose
 * words the list screens act on: "立即支付" / "确认收货" / "查看详情" on info, "取消订单" / "查看物流"
 * on operate. Goods lines are drawn by OrderAdapter.
 */
public class OrderListAdapter extends OrderAdapter implements LoadMoreModule {

    /**
     * 1 the user's own orders (with the buyer's actions), 2 the orders a shop's customers placed
     * (detail only).
     */
    private final int listType;

    public OrderListAdapter(List<MultiTypeItem> data, int status, int subStatus, int listType) {
        super(data, status, subStatus);
        this.listType = listType;
        addItemType(3, R.layout.item_order_list_header);
        addItemType(10, R.layout.item_order_list_footer);
    }

    /**
     * The name of the shop the order was placed with.
     */
    static String shopName(OrderItem order) {
        if (order.getStoreInfo() != null && order.getStoreInfo().getName() != null) {
            return order.getStoreInfo().getName();
        }
        return order.getBuyStoreInfo().getName();
    }

    /**
     * The order's state in words: unpaid orders wait for payment, paid ones follow their status.
     */
    static String statusText(OrderItem order) {
        if (!order.isPaid()) {
            return "待付款";
        }
        return OrderStatusEnum.valueOf(order.getStatus()).getStrName();
    }

    /**
     * The total line, e.g. "共2件 合计：￥55.00" with the amount coloured.
     */
    static CharSequence totalText(OrderItem order) {
        String text = String.format("共%s件 合计：￥%.2f", order.getTotalNum(), order.getPayPrice());
        return SpannableUtils.setColor(text, text.indexOf('￥'), text.length(), R.color.color_price);
    }

    /**
     * Sets the buyer's two actions of an order on the info and the second action view: pay or
     * cancel an unpaid order, confirm receipt of a shipped one, follow the parcel of a delivery.
     */
    static void bindBuyerActions(BaseViewHolder helper, OrderItem order, int actionId) {
        String info;
        String action = null;
        if (!order.isPaid()) {
            info = "立即支付";
            action = "取消订单";
        } else if (order.getStatus() == OrderStatusEnum.WAITGET.getType()) {
            info = "确认收货";
            action = order.getShippingType() == 1 ? "查看物流" : null;
        } else if (order.getStatus() == OrderStatusEnum.WAITSEND.getType()) {
            info = "查看详情";
        } else {
            info = "查看详情";
            action = order.getShippingType() == 1 ? "查看物流" : null;
        }
        helper.setText(R.id.info, info)
                .setText(actionId, action == null ? "" : action)
                .setGone(actionId, action == null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiTypeItem item) {
        switch (helper.getItemViewType()) {
            case 3: {
                OrderItem order = (OrderItem) item.getData();
                helper.setText(R.id.st_shop, shopName(order))
                        .setText(R.id.status, statusText(order));
                break;
            }
            case 10: {
                OrderItem order = (OrderItem) item.getData();
                helper.setText(R.id.total_price, totalText(order));
                if (listType == 1) {
                    bindBuyerActions(helper, order, R.id.operate);
                } else {
                    helper.setText(R.id.info, "查看详情")
                            .setGone(R.id.operate, true);
                }
                break;
            }
            default:
                super.convert(helper, item);
                break;
        }
    }
}
