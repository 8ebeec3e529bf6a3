/*
 * Keeps the dialog, the salesman data and the dialog's form views given at construction. On each
 * click it passes them, with the clicked view, to a static method of SalesManListActivity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tellerex.mall.jixiang.entity.SalesManDetailData;
import com.tellerex.mall.jixiang.ui.mall.salesman.SalesManListActivity;

/**
 * The confirm button of the add/edit salesman dialog: on click hands the dialog's views to
 * SalesManListActivity.onModifyConfirm, which reads them at that moment.
 */
public class ModifyConfirmListener implements View.OnClickListener {

    private final SalesManListActivity activity;
    private final MaterialDialog dialog;
    private final SalesManDetailData data;
    private final TextView name;
    private final TextView phone;
    private final TextView showYes;
    private final ImageView avatar;

    /**
     * All seven references are stored as given, with no null checks.
     */
    public ModifyConfirmListener(SalesManListActivity activity, MaterialDialog dialog, SalesManDetailData data,
                                 TextView name, TextView phone, TextView showYes, ImageView avatar) {
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
        this.name = name;
        this.phone = phone;
        this.showYes = showYes;
        this.avatar = avatar;
    }

    @Override
    public void onClick(View v) {
        // The listener keeps no state of its own, so every click calls onModifyConfirm again with
        // the same references.
        SalesManListActivity.onModifyConfirm(activity, dialog, data, name, phone, showYes, avatar, v);
    }
}
