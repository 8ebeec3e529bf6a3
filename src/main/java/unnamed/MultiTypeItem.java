package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a multi-type list (BRVAH MultiItemEntity): its view type, the object it shows and an
 * optional title (used as the label of menu rows).
 */
public class MultiTypeItem implements MultiItemEntity {

    private final String title;
    private final int itemType;
    private final Object data;

    public MultiTypeItem(int itemType, Object data) {
        this(null, itemType, data);
    }

    public MultiTypeItem(String title, int itemType, Object data) {
        this.title = title;
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
