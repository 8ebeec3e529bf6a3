/*
 * Binds the rows of a multi-type list by view type. File rows take their text from a
 * MaterialDetailData. Picture rows load a URL with Glide into the row's photo view.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MaterialDetailData;

import java.util.List;

/**
 * Rows of a material's detail: type 3 is the material's file (name, kind and a download button,
 * data MaterialDetailData), type 5 one of its pictures (data the picture URL).
 */
public class MaterialDetailAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> {

    public MaterialDetailAdapter(List<MultiTypeItem> data) {
        super(data);
        // The types registered here are the only two that convert handles. Its casts rely on type
        // 3 carrying a MaterialDetailData and type 5 a String.
        addItemType(3, R.layout.item_material_file);
        addItemType(5, R.layout.item_material_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiTypeItem item) {
        if (helper.getItemViewType() == 3) {
            MaterialDetailData data = (MaterialDetailData) item.getData();
            // A null suffix becomes empty, so toUpperCase gets a non-null value and the type label
            // is hidden. For example, "pdf" shows "PDF".
            String suffix = data.getFileSuffix() == null ? "" : data.getFileSuffix();
            helper.setText(R.id.name, data.getFileName())
                    .setText(R.id.type, suffix.toUpperCase())
                    .setGone(R.id.type, suffix.isEmpty());
        } else if (helper.getItemViewType() == 5) {
            // getData is cast to String, so a type 5 item must carry the picture URL as text.
            Glide.with(getContext())
                    .load((String) item.getData())
                    .placeholder(R.mipmap.icon_image_placeholder)
                    .into((ImageView) helper.getView(R.id.photo));
        }
    }
}
