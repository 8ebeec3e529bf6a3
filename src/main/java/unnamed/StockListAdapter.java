/*
 * Binds each StockItem in BRVAH's convert. The counts become labelled texts, and the arrow is
 * hidden by comparing the stored viewer role with the salesman role. Glide then loads the product
 * picture, cropped first and then rounded as in the shop lists. LoadMoreModule lets the list page
 * in more rows.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.StockItem;
import com.tellerex.mall.jixiang.enums.UserEnum;

/**
 * Rows of a shop's stock: product, price and the stock, gift stock and sales counts. type is the
 * viewer's role; only a salesman cannot open a row, so only they get no arrow.
 */
public class StockListAdapter extends BaseQuickAdapter<StockItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * The viewer's role value, set once at construction and compared with
     * UserEnum.SALESMAN.getType() on every row.
     */
    private final int type;

    public StockListAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockItem item) {
        // Price is shown with two decimals, e.g. 12.5 becomes "￥12.50"; setGone(true) hides the
        // arrow only for the salesman role.
        helper.setText(R.id.name, item.getProductName())
                .setText(R.id.price, String.format("￥%.2f", item.getPrice()))
                .setText(R.id.stock, String.format("库存 %s", item.getTotalStock()))
                .setText(R.id.give, String.format("赠送 %s", item.getGiftStock()))
                .setText(R.id.sale, String.format("销量 %s", item.getSalesVolume()))
                .setGone(R.id.arrow, type == UserEnum.SALESMAN.getType());
        // The placeholder shows while the product image loads or when it has none.
        Glide.with(getContext())
                .load(item.getProductImg())
                .placeholder(R.mipmap.icon_image_placeholder)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                .into((ImageView) helper.getView(R.id.photo));
    }
}
