package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * PictureSelector result callback that hands the picked media to onSuccess; a cancelled pick does
 * nothing.
 */
public abstract class OnResultListener implements OnResultCallbackListener<LocalMedia> {

    public abstract void onSuccess(ArrayList<LocalMedia> result);

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        onSuccess(result);
    }

    @Override
    public void onCancel() {
    }
}
