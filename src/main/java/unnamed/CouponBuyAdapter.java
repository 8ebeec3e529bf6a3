/*
 * Binds one bought coupon per row for a tab fixed at construction. Type 1 shows the redemption
 * time, type 2 the activation time and type 3 neither. The type also decides which of the two
 * buttons shows and whether the exchange button responds, and the picture loads through Glide with
 * a placeholder.
 */
package unnamed;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.CouponBuyItem;

/**
 * Rows of the bought coupons of one tab: 3 waiting for activation, 2 waiting to be redeemed,
 * 1 redeemed. Only tab 2 offers the redeem button.
 */
public class CouponBuyAdapter extends BaseQuickAdapter<CouponBuyItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Fixed for the adapter's life, so showing another tab takes its own adapter.
     */
    private final int type;

    public CouponBuyAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBuyItem item) {
        // An empty string means no time; a time of 0 or less also leaves it empty, and the empty
        // text hides the time view below.
        String time = "";
        if (type == 1 && item.getUseTime() > 0) {
            // Times arrive in seconds and are scaled to milliseconds before formatting, e.g. 60
            // becomes 60000.
            time = "兑换时间：" + TimeUtils.millis2String(item.getUseTime() * 1000L, "yyyy-MM-dd HH:mm");
        } else if (type == 2 && item.getActivationTime() > 0) {
            time = "激活时间：" + TimeUtils.millis2String(item.getActivationTime() * 1000L, "yyyy-MM-dd HH:mm");
        }
        helper.setText(R.id.name, item.getProductName())
                .setText(R.id.shop, String.format("兑换门店：%s", item.getStoreName() == null ? "" : item.getStoreName()))
                .setText(R.id.price, String.format("￥%.2f", item.getPrice()))
                .setText(R.id.count, String.format("x%s", item.getCouponQuantity()))
                .setText(R.id.time, time)
                .setGone(R.id.time, time.isEmpty())
                .setText(R.id.pay_btn, "待激活")
                .setGone(R.id.pay_btn, type != 3)
                .setText(R.id.exchange_btn, type == 2 ? "去兑换" : "已兑换")
                .setGone(R.id.exchange_btn, type == 3);
        // Only tab 2's button responds; on tab 1 it stays visible as a disabled 已兑换 label.
        helper.getView(R.id.exchange_btn).setEnabled(type == 2);
        Glide.with(getContext())
                .load(item.getProductImg())
                .placeholder(R.mipmap.icon_image_placeholder)
                .into((ImageView) helper.getView(R.id.photo));
    }
}
