package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Data binding of fragment_network, a layout left from the framework demo that no screen shows. Its variable
 * viewModel is held; the layout binds no expression to it.
 */
public class FragmentNetworkBinding extends ViewModelBinding {
    public FragmentNetworkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
