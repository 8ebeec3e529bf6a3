/*
 * A data-binding class for the fragment_base_pager layout that exposes its TabLayout and ViewPager
 * as final public fields. Subclasses must implement setViewModel. getViewModel returns the
 * protected viewModel field, which subclasses are expected to set. The short static inflate and
 * bind overloads add DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take a component. Those overloads inflate or bind the fragment_base_pager layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    protected BaseViewModel viewModel;

    /**
     * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the two views
     * are kept for direct access.
     */
    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(BaseViewModel viewModel);

    public BaseViewModel getViewModel() {
        return viewModel;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TabPagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static TabPagerBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_base_pager into root; attachToRoot decides whether the inflated view
        // is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_pager, root, attachToRoot, component);
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    public static TabPagerBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_pager, null, false, component);
    }

    /**
     * @deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    public static TabPagerBinding bind(View view, Object component) {
        // Binds an existing view to fragment_base_pager; the cast throws ClassCastException if the
        // returned binding is not a TabPagerBinding.
        return (TabPagerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_base_pager);
    }
}
