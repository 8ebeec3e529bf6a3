/*
 * Builds the dialog's view in code: a vertical card holding a ProgressBar and a TextView, sized in
 * dp converted through the screen density. setMessage only swaps the text, so one instance can be
 * shown again with a new message.
 */
package me.goldze.mvvmhabit.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;

/**
 * The progress dialog of BaseActivity and BaseFragment: a spinner over a short message on a dark
 * rounded card. It cannot be cancelled by the user; the screen dismisses it.
 */
final class LoadingDialog extends Dialog {
    private final TextView message;

    LoadingDialog(Context context) {
        super(context);
        // Has to come before setContentView, because an Android Dialog only accepts window
        // features before its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With density 2.0, the 20 dp padding becomes 40 px and the 120 dp minimum width becomes
        // 240 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(padding, padding, padding, padding);
        card.setMinimumWidth((int) (120 * density));
        card.setBackgroundResource(R.drawable.bg_loading_shape);
        card.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        message.setPadding(0, (int) (10 * density), 0, 0);
        card.addView(message);
        setContentView(card);
        if (getWindow() != null) {
            // A transparent window background means only the card's rounded drawable shows, not
            // the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    void setMessage(String text) {
        message.setText(text);
    }
}
