/*
 * A RecyclerView adapter for refund or exchange orders that renders three row kinds: a header
 * (type 3), a goods row (type 5) and a footer (type 10). convert switches on the view type and
 * casts each item's data to the matching entity. Header and footer rows expect an OrderItem, and
 * goods rows expect an OrderItem.OrderInfoListBean. The status and subStatus values given to the
 * constructor are shared by every row and choose the header label and whether the footer's operate
 * button is shown.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.mall.jixiang.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.entity.OrderItem;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> {
    int itemMargin = 0;
    int status;
    int subStatus;

    public OrderAdapter(List<MultiTypeItem> data, int status, int subStatus) {
        super(data);
        this.status = status;
        this.subStatus = subStatus;
        // Converts 12dp to pixels once; the header rows use this value for their left, top and
        // right margins.
        itemMargin = com.blankj.utilcode.util.SizeUtils.dp2px(12);
        // These type keys must match the case values in convert, because each key selects both the
        // layout and the binding branch.
        this.addItemType(3, R.layout.item_order_header);
        this.addItemType(5, R.layout.item_order_goods);

        this.addItemType(10, R.layout.item_order_footer);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiTypeItem item) {

        switch (helper.getItemViewType()) {
            case 5:


                // Goods rows must carry an OrderInfoListBean, otherwise this cast throws
                // ClassCastException.
                OrderItem.OrderInfoListBean data = (OrderItem.OrderInfoListBean) item.getData();
                Glide.with(getContext())
                        .load(data.getImage())
                        .placeholder(R.mipmap.icon_image_placeholder)
                        .into((ImageView) helper.getView(R.id.photo));
                // small_text holds the price to two decimals, a CR LF line break, then x and the
                // quantity; price 9.5 with quantity 2 gives "￥9.50 \r\n x2".
                helper.setText(R.id.name, data.getStoreName())
                        .setText(R.id.small_text, String.format("￥%.2f \r\n x%s", data.getPrice(), data.getCartNum() + ""));


                break;

            case 3:

                // This local shadows the field, which is why the field is read as this.status; -4
                // and -5 each get their own label, and any other status, including 0, falls to the
                // third.
                String status;


                if (this.status == -4) {
                    status = "待审核";
                } else if (this.status == -5) {
                    status = "已退换";
                } else {
                    status = "已拒绝";
                }


                // Margins are set on the header row's own layout params with a bottom margin of 0,
                // so only the left, top and right edges are inset.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                layoutParams.setMargins(itemMargin, itemMargin, itemMargin, 0);
                OrderItem orderItem = (OrderItem) item.getData();


                helper.setText(R.id.name, orderItem.getUserName())
                        .setText(R.id.status, String.format("退换货-%s", status));
                Glide.with(getContext())
                        .load(orderItem.getAvatar())
                        .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(20)))
                        .placeholder(R.mipmap.icon_image_placeholder)
                        .into((ImageView) helper.getView(R.id.photo));
                break;


            case 10:{
                // The total is formatted to two decimals; indices 3 to msg.length() cover the
                // space after the three-character label and the amount.
                String msg = String.format("总金额 ￥%.2f",((OrderItem)item.getData()).getPayPrice());

                String info="";
                String detail;
                if (this.status==0){
                    info="拒绝退货";
                    detail="同意退换";
                }else {
                    detail="查看详情";
                }
                // The operate view is visible only when status is -4 and subStatus is 0; in every
                // other case it is hidden.
                helper.setText(R.id.total_price, SpannableUtils.setColor(msg, 3, msg.length(), R.color.color_price))
                        .setText(R.id.operate, info)
                        .setVisible(R.id.operate,this.status==-4&&this.subStatus==0)
                        .setText(R.id.operate,"不换货了")
                        .setText(R.id.info,detail)
                        .setText(R.id.info,"查看详情");



            }
            break;
        }


    }
}
