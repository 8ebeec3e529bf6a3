package unnamed;

import android.content.Context;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

public interface SelectLimitTipsListener {
    /**
     * Receives the media, config and limitType, and returns a boolean.
     */
    boolean onSelectLimitTips(Context context, LocalMedia media, PictureSelectionConfig config, int limitType);
}
