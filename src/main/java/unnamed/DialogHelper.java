package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * Builders for the app's MaterialDialogs: confirm, custom layout, text input, single list and
 * progress. Each returns the Builder; the caller adds its callbacks and shows it.
 */
public class DialogHelper {

    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /**
     * A confirm dialog with OK and Cancel; the caller adds onPositive.
     */
    public static MaterialDialog.Builder showBasicDialog(Context context, String content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(OK)
                .negativeText(CANCEL);
    }

    public static MaterialDialog.Builder showBasicDialog(Context context, String title, String content) {
        return showBasicDialog(context, content).title(title);
    }

    /**
     * A dialog around a layout, with no buttons of its own (the layout has them); an empty title
     * shows no title bar.
     */
    public static MaterialDialog.Builder showCustomDialog(Context context, String title, int layoutRes) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(layoutRes, false);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder;
    }

    /**
     * A one-line text input. OK hands the text to the callback and leaves the dialog open, so the
     * callback can reject the input and keep it; the callback dismisses it when done. Cancel closes.
     */
    public static MaterialDialog.Builder showInputDialog(Context context, String title, String content, String hint,
                                                         String prefill, MaterialDialog.InputCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .input(hint, prefill, callback)
                .positiveText(OK)
                .negativeText(CANCEL)
                .autoDismiss(false)
                .onNegative((dialog, which) -> dialog.dismiss());
    }

    /**
     * A list of plain items; the caller adds itemsCallback.
     */
    public static MaterialDialog.Builder showSingleListDialog(Context context, String title, List<String> items) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .items(items);
    }

    /**
     * A progress dialog that the back key and outside taps do not close. Horizontal: a bar from 0
     * to 100 that the caller fills through getProgressBar(); otherwise an indeterminate spinner.
     */
    public static MaterialDialog.Builder showIndeterminateProgressDialog(Context context, String content,
                                                                         boolean horizontal) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        if (horizontal) {
            builder.progress(false, 100);
        } else {
            builder.progress(true, 0);
        }
        return builder;
    }

    /**
     * The white rounded background the custom dialogs put on their window.
     */
    public static Drawable getGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(SizeUtils.dp2px(8));
        return drawable;
    }
}
