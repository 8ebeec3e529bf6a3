/*
 * Binds each SalesManItem to its row in BRVAH's convert hook, which runs once per visible row: the
 * texts and status colour are chained on the holder, then Glide loads the avatar. LoadMoreModule
 * lets the list page in more rows.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.SalesManItem;

/**
 * Rows of the salesman list: avatar, name, whether employed (isShow 1), how many shops they
 * brought in, and the edit / achievement buttons.
 */
public class SalesManAdapter extends BaseQuickAdapter<SalesManItem, BaseViewHolder> implements LoadMoreModule {

    public SalesManAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesManItem item) {
        // The promoted-shop count adds the three jurisdiction totals, e.g. 2, 1 and 0 give "推广门店
        // 3".
        int shops = item.getJurisdictionShopQuantity() + item.getNotJurisdictionShopQuantityNotProxy()
                + item.getNotJurisdictionShopQuantityHavingProxy();
        // isShow is compared with 1 for both label and colour, so any other value shows the grey
        // off-duty label.
        helper.setText(R.id.name, item.getName())
                .setText(R.id.status, item.isShow() == 1 ? "在职" : "离职")
                .setTextColorRes(R.id.status, item.isShow() == 1 ? R.color.main_color : R.color.color_gray)
                .setText(R.id.count, String.format("推广门店 %s", shops));
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.default_head)
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) helper.getView(R.id.photo));
    }
}
