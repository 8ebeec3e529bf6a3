package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Data binding of fragment_form, a layout left from the framework demo that no screen shows. Its variable
 * viewModel is held; the layout binds no expression to it.
 */
public class FragmentFormBinding extends ViewModelBinding {
    public FragmentFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
