/*
 * Binds each RoleItem row in three parts. The name is set as text, and the role label is looked up
 * through UserEnum from the item's numeric type. The picture is loaded by Glide, cropped to a
 * circle, with the shop logo as placeholder. Paging comes from the LoadMoreModule.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.RoleItem;
import com.tellerex.mall.jixiang.enums.UserEnum;

/**
 * Rows of the roles an account can log in as: the shop or area name, the role and its picture.
 */
public class RoleAdapter extends BaseQuickAdapter<RoleItem, BaseViewHolder> implements LoadMoreModule {

    public RoleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleItem item) {
        // The label depends entirely on UserEnum.valueOf mapping the item's type to a display
        // name.
        helper.setText(R.id.name, item.getName())
                .setText(R.id.type, UserEnum.valueOf(item.getType()).getStrName());
        Glide.with(getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.shoplogo)
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) helper.getView(R.id.photo));
    }
}
