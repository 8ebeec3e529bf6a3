package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerex.mall.jixiang.BR;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Data binding of activity_tab_bar (MainActivity): the fragment container con and the bottom tab
 * bar tab. Its variable viewModel is held; the layout binds no expression to it.
 */
public class ActivityTabBarBinding extends ViewDataBinding {
    public final FrameLayout con;
    public final PageNavigationView tab;

    @Nullable
    protected BaseViewModel mViewModel;
    private boolean dirty = true;

    public ActivityTabBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        con = root.findViewById(R.id.con);
        tab = root.findViewById(R.id.tab);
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
