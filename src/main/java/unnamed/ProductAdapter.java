package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ProductItem;
import com.tellerex.mall.jixiang.view.AmountView;

/**
 * Product rows in three places: mode 0 the recommendations under a product, mode 1 the home feed
 * card (with sales), mode 2 the purchase list, where each row also has a box / bottle switch
 * (cat_type) and a quantity that reports its changes to the listener.
 */
public class ProductAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Told the data position of a row and its new quantity.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(int position, int value);
    }

    private final int mode;
    private OnAmountChangeListener amountChangeListener;

    public ProductAdapter(int layoutResId) {
        this(layoutResId, 0);
    }

    public ProductAdapter(int layoutResId, int mode) {
        super(layoutResId);
        this.mode = mode;
    }

    public ProductAdapter(int layoutResId, OnAmountChangeListener amountChangeListener) {
        this(layoutResId, 2);
        this.amountChangeListener = amountChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductItem item) {
        helper.setText(R.id.name, item.getStoreName());
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.icon_image_placeholder)
                .into((ImageView) helper.getView(R.id.photo));
        if (mode == 2) {
            // catType 1 counts in boxes of six bottles, any other value in bottles.
            boolean box = item.getCatType() == 1;
            helper.setText(R.id.price, box ? String.format("￥%.2f/箱", item.getPrice() * 6) : String.format("￥%.2f/瓶", item.getPrice()))
                    .setText(R.id.cat_type, box ? "箱" : "瓶");
            AmountView amountView = helper.getView(R.id.amount_view);
            // The listener is set after the amount, so filling a recycled row reports nothing.
            amountView.setOnAmountChangeListener(null);
            amountView.setAmount(item.getCartNum());
            amountView.setOnAmountChangeListener((view, amount) -> {
                int position = getItemPosition(item);
                if (position >= 0 && amountChangeListener != null) {
                    amountChangeListener.onAmountChange(position, amount);
                }
            });
        } else {
            helper.setText(R.id.price, String.format("￥%.2f", item.getPrice()));
            if (mode == 1) {
                helper.setText(R.id.sale, String.format("已售%s", item.getSales() + item.getFicti()));
            }
        }
    }
}
