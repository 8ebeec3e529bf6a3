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
import com.tellerex.mall.jixiang.data.ShopItem;

/**
 * Shop rows for every shop list. All rows show picture, name and address; the mode adds the rest:
 * 0 nothing more (a salesman's shops, achievement list), 1 distance, opening hours and phone (shop
 * picker), 2 distance and the navigate button (where a coupon can be used), 3 and 4 phone for an
 * agent's or a province's stores, where 4 also opens the entry's own store list (tv_agent).
 */
public class ShopAdapter extends BaseQuickAdapter<ShopItem, BaseViewHolder> implements LoadMoreModule {

    private final int mode;

    public ShopAdapter(int layoutResId) {
        this(layoutResId, 0);
    }

    public ShopAdapter(int layoutResId, int mode) {
        super(layoutResId);
        this.mode = mode;
    }

    /**
     * Distance (the server's kilometres) as "350m" below a kilometre, else "1.2km".
     */
    private static String distanceText(float distance) {
        return distance >= 1 ? String.format("%.1fkm", distance) : String.format("%.0fm", distance * 1000);
    }

    private static String phoneText(String phone) {
        return phone == null || phone.isEmpty() ? "暂无电话" : phone;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItem item) {
        helper.setText(R.id.name, item.getName());
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.shoplogo)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                .into((ImageView) helper.getView(R.id.photo));
        switch (mode) {
            case 1:
                helper.setText(R.id.address, item.getDetailedAddress())
                        .setText(R.id.distance, distanceText(item.getDistance()))
                        .setText(R.id.time, String.format("营业时间：%s", item.getDayTime() == null ? "" : item.getDayTime()))
                        .setText(R.id.tv_phone, phoneText(item.getPhone()));
                break;
            case 2:
                helper.setText(R.id.address, item.getDetailedAddress())
                        .setText(R.id.distance, distanceText(item.getDistance()));
                break;
            case 3:
            case 4:
                helper.setText(R.id.tv_address, item.getDetailedAddress())
                        .setText(R.id.tv_phone, phoneText(item.getPhone()))
                        .setGone(R.id.tv_agent, mode != 4);
                break;
            default:
                helper.setText(R.id.address, item.getDetailedAddress());
                break;
        }
    }
}
