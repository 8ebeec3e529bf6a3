/*
 * Fills each row with a MaterialItem's title and formatted time; paging comes from the
 * LoadMoreModule.
 */
package unnamed;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MaterialItem;

/**
 * Rows of the material list: title and publish time (mtime, in seconds).
 */
public class MaterialListAdapter extends BaseQuickAdapter<MaterialItem, BaseViewHolder> implements LoadMoreModule {

    public MaterialListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialItem item) {
        // mtime is in seconds, so it is multiplied by 1000L to get milliseconds (for example, 60
        // becomes 60000). Zero or negative leaves the time blank.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.time, item.getMtime() > 0 ? TimeUtils.millis2String(item.getMtime() * 1000L, "yyyy-MM-dd HH:mm") : "");
    }
}
