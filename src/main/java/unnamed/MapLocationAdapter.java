/*
 * Binds one nearby place per row and marks the chosen one through both its label and the view's
 * selected state.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MapLocationData;

/**
 * Rows of the places found around the map centre: name, address, distance and the select mark of
 * the chosen place.
 */
public class MapLocationAdapter extends BaseQuickAdapter<MapLocationData, BaseViewHolder> {

    public MapLocationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapLocationData item) {
        double distance = item.getDistance();
        // From 1000 up the distance is shown in km with one decimal (1530 gives 1.5km); below that
        // in whole metres, where rounding can reach the boundary (999.6 gives 1000m).
        String distanceText = distance >= 1000 ? String.format("%.1fkm", distance / 1000) : String.format("%.0fm", distance);
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.address, item.getAddress())
                .setText(R.id.distance, distanceText)
                .setText(R.id.tv_click, item.isSelected() ? "已选择" : "选择");
        helper.getView(R.id.tv_click).setSelected(item.isSelected());
    }
}
