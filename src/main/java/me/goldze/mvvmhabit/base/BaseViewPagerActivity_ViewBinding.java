package me.goldze.mvvmhabit.base;

import me.goldze.mvvmhabit.R;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;


import unnamed.ViewFinder;

/**
 * Fills the annotated fields of BaseViewPagerActivity from a view tree. Both views are required
 * and must have the declared types.
 */
public class BaseViewPagerActivity_ViewBinding implements Unbinder {
    private BaseViewPagerActivity target;

    public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target2) {
        // The window's decor view serves as the lookup root.
        this(target2, target2.getWindow().getDecorView());
    }

    public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target2, View source) {
        this.target = target2;
        target2.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target2.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        BaseViewPagerActivity target2 = this.target;
        // unbind may run only once. A second call throws.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.viewPager = null;
        target2.tabLayout = null;
    }
}
