/*
 * Checks that starting from the launcher reaches MainActivity and that choosing a bottom tab shows
 * only that tab's fragment. Fragments are looked up by tag "0", "1" and "2", each matching its
 * tab's index in the titles array.
 */
package com.tellerex.mall.jixiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.fragment.CarFragment;
import com.tellerex.mall.jixiang.ui.mainActivity.fragment.HomeFragment;
import com.tellerex.mall.jixiang.ui.mainActivity.fragment.MineFragment;

import org.junit.Test;

/** J01: the launcher reaches the main screen, and each bottom tab shows its own fragment. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensMainScreenAndEachTabShowsItsFragment() {
        MainActivity main = launch();
        View tabs = main.findViewById(R.id.tab);
        String[] titles = {"首页", "购物袋", "我的"};
        Class<?>[] fragments = {HomeFragment.class, CarFragment.class, MineFragment.class};
        // Going from the last tab to the first makes every tap after the first one a switch away
        // from another tab.
        for (int i = titles.length - 1; i >= 0; i--) {
            tap(findText(tabs, titles[i]));
            for (int j = 0; j < titles.length; j++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(j));
                if (j == i) {
                    assertEquals(fragments[i], f.getClass());
                    assertTrue(titles[i] + " shows its fragment", f.isVisible());
                } else {
                    // A tab that has not been chosen yet may have no fragment at all, which is why
                    // null counts as hidden.
                    assertTrue(titles[j] + " is hidden while " + titles[i] + " is chosen", f == null || !f.isVisible());
                }
            }
        }
    }
}
