/*
 * Callback receiving the chosen Date together with a View.
 */
package unnamed;

import android.view.View;

import java.util.Date;

public interface TimeSelectListener {
    void onTimeSelect(Date date, View v);
}
