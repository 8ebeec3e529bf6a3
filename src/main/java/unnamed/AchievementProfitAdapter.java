/*
 * Binds a shop's profit entries as a two-level list. Each TreeNode reports its own view type, and
 * the node goes to the provider registered for that type: HeaderProvider for 1 and DetailProvider
 * for 3. Both providers unwrap the same AchieveMentProfitItem from the node, so one entry fills
 * two rows.
 */
package unnamed;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.AchieveMentProfitItem;

import java.util.List;

/**
 * Profit entries of a shop as a tree: a header row (TreeNode type 1: order number and time) and
 * under it a detail row (type 3: product, quantity, profit share and amounts), both of the same
 * AchieveMentProfitItem.
 */
public class AchievementProfitAdapter extends BaseNodeAdapter implements LoadMoreModule {

    /**
     * Registers one provider per row type; getItemType below picks between them by the node's type
     * number.
     */
    public AchievementProfitAdapter() {
        addNodeProvider(new HeaderProvider());
        addNodeProvider(new DetailProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Every item must be a TreeNode or the cast fails; its type, 1 or 3 here, selects the
        // provider.
        return ((TreeNode) data.get(position)).getType();
    }

    /**
     * Settlement state of a profit: 1 pending, 2 settled, 3 frozen.
     */
    static String stateText(int state) {
        // Only 2 and 3 have their own text; 1 and any other value, such as 0, fall through to the
        // pending text.
        if (state == 2) {
            return "已结算";
        } else if (state == 3) {
            return "冻结中";
        }
        return "待结算";
    }

    static class HeaderProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_achievement_profit_header;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode node) {
            AchieveMentProfitItem item = (AchieveMentProfitItem) ((TreeNode) node).getData();
            // orderTime is treated as seconds and multiplied by 1000L into milliseconds, so 60
            // becomes 60000. Zero or a negative time leaves the field empty, and a null order id
            // prints only the label.
            helper.setText(R.id.orderNo, String.format("订单号：%s", item.getOrderId() == null ? "" : item.getOrderId()))
                    .setText(R.id.time, item.getOrderTime() > 0 ? TimeUtils.millis2String(item.getOrderTime() * 1000L, "yyyy-MM-dd HH:mm") : "")
                    .setText(R.id.status, stateText(item.getCurrentState()));
        }
    }

    static class DetailProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 3;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_achievement_profit_detail;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode node) {
            AchieveMentProfitItem item = (AchieveMentProfitItem) ((TreeNode) node).getData();
            // The proportion is printed as stored, with two decimals and a literal percent sign
            // (%% in the pattern), so 12.5 shows as 12.50%. A null quantity leaves only its label.
            helper.setText(R.id.name, item.getProductName())
                    .setText(R.id.count, String.format("数量：%s", item.getQuantity() == null ? "" : item.getQuantity()))
                    .setText(R.id.rate, String.format("分润比例：%.2f%%", item.getProfitProportion()))
                    .setText(R.id.profit, String.format("分润：￥%.2f", item.getProfit()))
                    .setText(R.id.money, String.format("实得：￥%.2f", item.getActualProfit()));
        }
    }
}
