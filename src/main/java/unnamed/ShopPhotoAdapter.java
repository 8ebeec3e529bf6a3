/*
 * Loads each ImageListBean's url with Glide into the cell's photo view.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopDetailData;

/**
 * The row of shop photos on the shop page; each cell is one thumbnail (photo).
 */
public class ShopPhotoAdapter extends BaseQuickAdapter<ShopDetailData.ImageListBean, BaseViewHolder> {

    public ShopPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailData.ImageListBean item) {
        // CenterCrop runs before RoundedCorners, so the image is first cropped to fill the cell
        // and then gets its 8px corners; in the other order the crop would cut the rounded corners
        // off.
        Glide.with(getContext())
                .load(item.getUrl())
                .placeholder(R.mipmap.icon_image_placeholder)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                .into((ImageView) helper.getView(R.id.photo));
    }
}
