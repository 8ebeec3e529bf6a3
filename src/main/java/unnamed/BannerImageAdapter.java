/*
 * Feeds the home banner: for each BannerBean, Glide loads its pic into the holder's image view.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.HomeData;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages that each show one picture, loaded from the banner item's pic URL.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<HomeData.BannerBean> {

    public BannerImageAdapter(List<HomeData.BannerBean> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeData.BannerBean data, int position, int size) {
        // The default banner picture stands in while loading and when the load fails; into()
        // replaces any earlier request on the reused view.
        Glide.with(holder.itemView)
                .load(data.getPic())
                .placeholder(R.mipmap.ic_banner_default)
                .error(R.mipmap.ic_banner_default)
                .into(holder.imageView);
    }
}
