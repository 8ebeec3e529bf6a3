/*
 * Binds each ReceiveCouponUseItem row in two steps. It first sets the text fields, then makes two
 * separate Glide loads: the receiver's avatar cropped to a circle and the product picture. Paging
 * comes from the LoadMoreModule.
 */
package unnamed;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ReceiveCouponUseItem;

/**
 * Rows of the coupon receive records: who received which product's coupons, how many, when, and
 * whether they are used (state 1).
 */
public class RecordAdapter extends BaseQuickAdapter<ReceiveCouponUseItem, BaseViewHolder> implements LoadMoreModule {

    public RecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveCouponUseItem item) {
        // The quantity shows as "x" plus the number, so 3 gives "x3". Any state other than 1 reads
        // as unused. useTime is in seconds and is scaled by 1000L to milliseconds, and zero or
        // negative leaves the time blank.
        helper.setText(R.id.name, item.getUserName())
                .setText(R.id.goods_name, item.getProductName())
                .setText(R.id.count, String.format("x%s", item.getQuantity()))
                .setText(R.id.status, item.getState() == 1 ? "已使用" : "未使用")
                .setText(R.id.time, item.getUseTime() > 0 ? TimeUtils.millis2String(item.getUseTime() * 1000L, "yyyy-MM-dd HH:mm") : "");
        // The avatar and the product picture use different placeholders, and each load targets its
        // own view.
        Glide.with(getContext())
                .load(item.getAvatar())
                .placeholder(R.mipmap.default_head)
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) helper.getView(R.id.photo));
        Glide.with(getContext())
                .load(item.getProductImg())
                .placeholder(R.mipmap.icon_image_placeholder)
                .into((ImageView) helper.getView(R.id.goods_photo));
    }
}
