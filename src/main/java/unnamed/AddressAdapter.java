package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.AddressItem;

/**
 * Rows of the address list: receiver, phone, the whole address and the set-default / edit /
 * delete actions (their clicks are handled by the list screen).
 */
public class AddressAdapter extends BaseQuickAdapter<AddressItem, BaseViewHolder> implements LoadMoreModule {

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItem item) {
        helper.setText(R.id.name, item.getRealName())
                .setText(R.id.phone, item.getPhone())
                .setText(R.id.address, item.getRealAddress())
                .setText(R.id.default_address, item.isDefault() ? "默认地址" : "设为默认");
        // The selected state draws the checked mark of the default address.
        helper.getView(R.id.default_address).setSelected(item.isDefault());
    }
}
