/*
 * Hand-written data binding that shows the name of the view model's observable item in tv_name.
 * Setting detailVM, or a change of its itemEntity, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then clears the bits, re-registers the observer on the current
 * itemEntity and writes the text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tellerex.mall.jixiang.BR;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.DemoEntity;
import com.tellerex.mall.jixiang.ui.network.detail.DetailViewModel;

/**
 * Data binding of fragment_detail (variable detailVM: DetailViewModel): tv_name shows the name of
 * detailVM.itemEntity and follows its changes.
 */
public class FragmentDetailBinding extends ViewDataBinding {
    /**
     * Slot of itemEntity within the one observable slot given to the parent constructor.
     */
    private static final int FIELD_ITEM_ENTITY = 0;
    private static final long DIRTY_ITEM_ENTITY = 1L;
    private static final long DIRTY_DETAIL_VM = 1L << 1;
    /**
     * Both bits, value 3, so the first pass binds everything.
     */
    private static final long DIRTY_ALL = DIRTY_ITEM_ENTITY | DIRTY_DETAIL_VM;

    public final TextView tvName;

    @Nullable
    protected DetailViewModel mDetailVM;
    private long mDirtyFlags = DIRTY_ALL;

    public FragmentDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        tvName = root.findViewById(R.id.tv_name);
        setRootTag(root);
        invalidateAll();
    }

    public void setDetailVM(@Nullable DetailViewModel detailVM) {
        mDetailVM = detailVM;
        synchronized (this) {
            mDirtyFlags |= DIRTY_DETAIL_VM;
        }
        notifyPropertyChanged(BR.detailVM);
        super.requestRebind();
    }

    @Nullable
    public DetailViewModel getDetailVM() {
        return mDetailVM;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.detailVM) {
            setDetailVM((DetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all), which is what an ObservableField's set raises,
        // counts; returning true lets the framework schedule the rebind.
        if (localFieldId == FIELD_ITEM_ENTITY && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= DIRTY_ITEM_ENTITY;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before reading, under the same lock the setters use, so a change
            // arriving during this pass sets a bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        DetailViewModel detailVM = mDetailVM;
        ObservableField<DemoEntity.ItemsEntity> itemEntity = detailVM != null ? detailVM.itemEntity : null;
        // Moves the listener to whichever itemEntity the current view model holds, dropping the
        // one on a previous view model's field.
        updateRegistration(FIELD_ITEM_ENTITY, itemEntity);
        DemoEntity.ItemsEntity item = itemEntity != null ? itemEntity.get() : null;
        // Any missing link (view model, field or item) clears the text.
        tvName.setText(item != null ? item.getName() : null);
    }
}
