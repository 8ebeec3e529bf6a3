package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ReceiveCouponItem;

import java.util.List;

/**
 * Two-level list of coupons received by customers: a customer row (TreeNode type 1 of
 * ReceiveCouponItem) followed by one row per product (type 3 of ReceiveCouponItem.ListDTO). A tap
 * on the customer's name goes to the listener given here.
 */
public class CouponNodeAdapter extends BaseNodeAdapter implements LoadMoreModule {

    /**
     * Receives taps on a row's clickable child views, with the row's node.
     */
    public interface OnNodeChildClickListener {
        void onChildClick(BaseNode item, View view, int position);
    }

    public CouponNodeAdapter(OnNodeChildClickListener listener) {
        addNodeProvider(new CustomerProvider(listener));
        addNodeProvider(new ProductProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        return ((TreeNode) data.get(position)).getType();
    }

    /**
     * The customer row: avatar, name, phone, how many coupons were received and activated.
     */
    static class CustomerProvider extends BaseNodeProvider {

        private final OnNodeChildClickListener listener;

        CustomerProvider(OnNodeChildClickListener listener) {
            this.listener = listener;
            addChildClickViewIds(R.id.name);
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_coupon_customer;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode node) {
            ReceiveCouponItem item = (ReceiveCouponItem) ((TreeNode) node).getData();
            helper.setText(R.id.name, item.getUserName())
                    .setText(R.id.phone, item.getPhone())
                    .setText(R.id.count, String.format("领取 %s 张  已激活 %s 张", item.getQuantity(), item.getActivated()))
                    .setText(R.id.time, item.getActivationTime() > 0
                            ? "激活时间：" + TimeUtils.millis2String(item.getActivationTime() * 1000L, "yyyy-MM-dd HH:mm") : "");
            Glide.with(getContext())
                    .load(item.getAvatar())
                    .placeholder(R.mipmap.default_head)
                    .apply(RequestOptions.circleCropTransform())
                    .into((ImageView) helper.getView(R.id.photo));
        }

        @Override
        public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            if (listener != null) {
                listener.onChildClick(data, view, position);
            }
        }
    }

    /**
     * A product row under a customer: how many of its coupons are activated, not yet active and
     * used.
     */
    static class ProductProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 3;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_coupon_product;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode node) {
            ReceiveCouponItem.ListDTO item = (ReceiveCouponItem.ListDTO) ((TreeNode) node).getData();
            helper.setText(R.id.goods_name, item.getProductName())
                    .setText(R.id.count, String.format("已激活 %s   未激活 %s   已使用 %s", item.getActivated(), item.getNotActive(), item.getUse()));
            Glide.with(getContext())
                    .load(item.getProductImg())
                    .placeholder(R.mipmap.icon_image_placeholder)
                    .into((ImageView) helper.getView(R.id.goods_photo));
        }
    }
}
