package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.CarItem;

/**
 * Rows of the shopping cart: check mark, picture, name, spec, price and quantity. Goods without
 * stock cannot be checked.
 */
public class CarAdapter extends BaseQuickAdapter<CarItem, BaseViewHolder> implements LoadMoreModule {

    public CarAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Checks or unchecks every row that has stock; rows without stock stay unchecked.
     */
    public void setCheckAll(boolean checked) {
        for (CarItem item : getData()) {
            item.setChecked(checked && item.getStock() > 0);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CarItem item) {
        boolean inStock = item.getStock() > 0;
        helper.setText(R.id.name, item.getStoreName())
                .setText(R.id.desc, inStock ? (item.getSuk() == null ? "" : item.getSuk()) : "库存不足")
                .setText(R.id.price, String.format("￥%.2f", item.getPrice()))
                .setText(R.id.number, String.format("x%s", item.getCartNum()));
        helper.getView(R.id.checkbox).setSelected(item.isChecked());
        helper.getView(R.id.checkbox).setEnabled(inStock);
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.icon_image_placeholder)
                .into((ImageView) helper.getView(R.id.photo));
    }
}
