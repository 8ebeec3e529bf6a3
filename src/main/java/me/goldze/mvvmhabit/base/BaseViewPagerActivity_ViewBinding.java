/*
 * Fills the activity's pager and tab fields from its view tree, and clears them again on unbind.
 */
package me.goldze.mvvmhabit.base;

import me.goldze.mvvmhabit.R;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;


import unnamed.ViewFinder;

public class BaseViewPagerActivity_ViewBinding implements Unbinder {
    private BaseViewPagerActivity target;

    public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target, View source) {
        this.target = target;
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        BaseViewPagerActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
