/*
 * Does the bookkeeping ViewDataBinding requires while binding no expressions. Construction and
 * invalidateAll set a dirty flag that executeBindings clears, and BR.viewModel is the only
 * variable accepted.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerex.mall.jixiang.BR;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base of the data bindings whose layouts bind no expression: it holds the variable viewModel and
 * keeps the rebind bookkeeping ViewDataBinding asks for. Subclasses find their views.
 */
public abstract class ViewModelBinding extends ViewDataBinding {
    @Nullable
    protected BaseViewModel mViewModel;
    private boolean dirty = true;

    protected ViewModelBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable local fields, which is why onFieldChange can always return
        // false.
        super(bindingComponent, root, 0);
        // Tags the root view with this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable BaseViewModel viewModel) {
        mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the data binding framework this layout has no such
        // variable.
        if (variableId == BR.viewModel) {
            setViewModel((BaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // dirty is written under the same lock as the synchronized hasPendingBindings and
        // executeBindings, so all three see a consistent flag across threads.
        synchronized (this) {
            dirty = true;
        }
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
