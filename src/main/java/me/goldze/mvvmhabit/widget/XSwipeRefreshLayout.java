package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.goldze.mvvmhabit.R;

/**
 * The pull-to-refresh container of the list screens, in the app's colour, with setRefreshEnd() to
 * stop the spinner once a load has finished.
 */
public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    public XSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.main_color);
    }

    public void setRefreshEnd() {
        setRefreshing(false);
    }
}
