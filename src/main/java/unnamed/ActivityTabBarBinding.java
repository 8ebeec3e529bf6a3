package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.tellerex.mall.jixiang.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Data binding of activity_tab_bar (MainActivity): the fragment container con and the bottom tab
 * bar tab. Its variable viewModel is held; the layout binds no expression to it.
 */
public class ActivityTabBarBinding extends ViewModelBinding {
    public final FrameLayout con;
    public final PageNavigationView tab;

    public ActivityTabBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        con = root.findViewById(R.id.con);
        tab = root.findViewById(R.id.tab);
    }
}
