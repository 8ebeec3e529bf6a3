package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ProductItem;

/**
 * Product cards of a shop's goods grid: a square picture as wide as one of the grid's columns,
 * then name, price and sales.
 */
public class GoodsAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> implements LoadMoreModule {

    private final int imageSize;

    /**
     * columns is the number of grid columns the cards share the screen width with.
     */
    public GoodsAdapter(int layoutResId, int columns) {
        super(layoutResId);
        // Each card keeps 4dp of margin on both sides.
        imageSize = ScreenUtils.getScreenWidth() / Math.max(columns, 1) - SizeUtils.dp2px(8);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductItem item) {
        ImageView photo = helper.getView(R.id.photo);
        ViewGroup.LayoutParams params = photo.getLayoutParams();
        params.height = imageSize;
        photo.setLayoutParams(params);
        helper.setText(R.id.name, item.getStoreName())
                .setText(R.id.price, String.format("￥%.2f", item.getPrice()))
                .setText(R.id.sale, String.format("已售%s", item.getSales() + item.getFicti()));
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.icon_image_placeholder)
                .into(photo);
    }
}
