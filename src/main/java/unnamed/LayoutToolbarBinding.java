package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerex.mall.jixiang.R;

/**
 * Data binding of layout_toolbar, the toolbar the screens include: the Toolbar (its root) and its
 * centred title tvTitle. It takes no variable; BaseActivity drives the toolbar itself.
 */
public class LayoutToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView tvTitle;
    private boolean dirty = true;

    public LayoutToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) root;
        tvTitle = root.findViewById(R.id.tv_title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
