/*
 * Binds each MembersItem row: its name as text and its avatar loaded by Glide. Paging comes from
 * the LoadMoreModule.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MembersItem;

/**
 * Rows of a shop's clerk list: avatar and name.
 */
public class MembersAdapter extends BaseQuickAdapter<MembersItem, BaseViewHolder> implements LoadMoreModule {

    public MembersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersItem item) {
        helper.setText(R.id.name, item.getName());
        // The avatar is cropped to a circle, and the default head picture is shown while it loads.
        Glide.with(getContext())
                .load(item.getAvatar())
                .placeholder(R.mipmap.default_head)
                .apply(RequestOptions.circleCropTransform())
                .into((ImageView) helper.getView(R.id.photo));
    }
}
