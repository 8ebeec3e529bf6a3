// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip), which no registry here
// serves. Listener for tab selection.
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Told when a tab gets selected, or when the selected tab is selected again.
 */
public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    void onRepeat(int index);
}
