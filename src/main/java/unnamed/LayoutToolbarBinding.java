package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.tellerex.mall.jixiang.R;

/**
 * Data binding of layout_toolbar, the toolbar the screens include: the Toolbar (its root) and its
 * centred title tvTitle. BaseActivity drives the toolbar itself; the layout binds no expression.
 */
public class LayoutToolbarBinding extends ViewModelBinding {
    public final Toolbar toolbar;
    public final TextView tvTitle;

    public LayoutToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = (Toolbar) root;
        tvTitle = root.findViewById(R.id.tv_title);
    }
}
