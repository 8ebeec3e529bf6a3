/*
 * Callback taking a context, one media item, the selector config and an int limit type, and
 * returning a boolean.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorConfig;

public interface SelectLimitTipsListener {
    boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType);
}
