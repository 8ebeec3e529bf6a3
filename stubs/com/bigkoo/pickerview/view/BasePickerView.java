// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry here
// serves. Shows a picker as a plain Dialog: a title bar with 取消 / title / 确定 over its wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Common part of the pickers: the dialog, its buttons and the wheels row.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout wheels;
    private final String title;
    private Dialog dialog;
    protected View clickView;

    protected BasePickerView(Context context, String title) {
        this.context = context;
        this.title = title;
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
    }

    /** A wheel added to the row with an equal share of the width. */
    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void show() {
        show(null);
    }

    /** Shows the picker; v is handed back to the listener as the clicked view. */
    public void show(View v) {
        clickView = v;
        if (dialog == null) {
            dialog = new Dialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setPadding(pad, pad, pad, pad);
            cancel.setOnClickListener(view -> dismiss());
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            TextView submit = new TextView(context);
            submit.setText("确定");
            submit.setPadding(pad, pad, pad, pad);
            submit.setOnClickListener(view -> {
                returnData();
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            root.addView(bar);
            root.addView(wheels);
            dialog.setContentView(root);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Hands the current choice to the listener, as the 确定 button does. */
    public abstract void returnData();
}
