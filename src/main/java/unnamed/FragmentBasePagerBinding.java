/*
 * Hand-written data binding for a tab-and-pager layout. It hands the two views to its parent and
 * keeps the viewModel variable. A single dirty flag is set by invalidateAll and cleared by
 * executeBindings, since nothing in the layout needs updating.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerex.mall.jixiang.BR;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Data binding of fragment_base_pager: its TabLayout tabLayout and ViewPager viewPager. Its
 * variable viewModel is held; the layout binds no expression to it.
 */
public class FragmentBasePagerBinding extends TabPagerBinding {
    private boolean dirty = true;

    public FragmentBasePagerBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields: this layout registers no observables, which is why onFieldChange
        // always reports no change.
        super(bindingComponent, root, 0, root.findViewById(R.id.tabLayout), root.findViewById(R.id.viewPager));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((BaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // The flag is set before requestRebind, so hasPendingBindings reports true until the
        // scheduled pass runs.
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected synchronized void executeBindings() {
        dirty = false;
    }
}
