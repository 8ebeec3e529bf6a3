/*
 * Binds home-page menu entries to RecyclerView rows, showing each entry's name and a picture
 * loaded with Glide. Each row's width is forced to one fifth of the screen width minus 32dp, so
 * five entries fill that span side by side.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.HomeData;

public class MenuAdapter extends BaseQuickAdapter<HomeData.MenusBean, BaseViewHolder> {

    int itemWidth = 0;

    public MenuAdapter(int layoutResId) {
        super(layoutResId);
        // Computed once, at construction; e.g. on a 1080px-wide screen at density 3 this gives
        // 1080 - 96 = 984px, and integer division then makes each item 196px wide.
        itemWidth = ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(32.0F);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeData.MenusBean item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        layoutParams.width = itemWidth / 5;

        baseViewHolder.setText(R.id.id_name, item.getName());
        // The loading shape is shown until the picture arrives, and the view is reused when rows
        // are recycled.
        Glide.with(getContext())
                .load(item.getPic())
                .placeholder(R.drawable.bg_loading_shape)
                .into((ImageView) baseViewHolder.getView(R.id.id_menu_icon));
    }
}
