package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import me.goldze.mvvmhabit.utils.loadsir.EmptyCallBack;

/**
 * Base of the app's fragments, the fragment counterpart of BaseActivity. onCreate runs initParam();
 * onCreateView inflates initContentView (binding is set when it is a data-binding layout);
 * onViewCreated binds the view model (one of the VM type argument, else a plain BaseViewModel) to
 * initVariableId(), runs ButterKnife and initView(), wraps getLoadView() in a LoadSir service
 * (mLoadService), then runs initData().
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {
    protected V binding;
    protected VM viewModel;
    protected LoadService mLoadService;
    private LoadingDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
        // A data-binding layout carries the tag "layout/<name>_0" on its root.
        Object tag = view.getTag();
        binding = tag instanceof String && ((String) tag).startsWith("layout/") ? DataBindingUtil.bind(view) : null;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel == null) {
            viewModel = createViewModel();
            getLifecycle().addObserver(viewModel);
            registerUIChangeLiveDataCallBack();
        }
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
            binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        ButterKnife.bind(this, view);
        initView(savedInstanceState, view);
        View loadView = getLoadView();
        if (loadView != null) {
            // reload requests are ignored
            mLoadService = LoadSir.getDefault().register(loadView, v -> {
            });
        }
        initData();
    }

    /**
     * A view model of the second type argument this fragment gives BaseFragment, or a
     * BaseViewModel when it extends it raw.
     */
    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> type = getClass();
        while (type.getSuperclass() != BaseFragment.class) {
            type = type.getSuperclass();
        }
        Class<? extends ViewModel> modelClass = BaseViewModel.class;
        Type superType = type.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[1];
            if (argument instanceof Class) {
                modelClass = (Class<? extends ViewModel>) argument;
            }
        }
        return (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(modelClass);
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, title -> showDialog(title));
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.startActivityEvent.observe(this, params -> startActivity(
                (Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
        uc.finishEvent.observe(this, v -> requireActivity().finish());
    }

    /**
     * The layout of this fragment.
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * The data-binding variable that receives the view model (0: none).
     */
    public int initVariableId() {
        return 0;
    }

    /**
     * Reads getArguments(); runs in onCreate, before the view exists.
     */
    public void initParam() {
    }

    public void initView(Bundle savedInstanceState, View view) {
    }

    public void initData() {
    }

    /**
     * The view a LoadSir service wraps for loading/empty states; null for none.
     */
    protected View getLoadView() {
        return null;
    }

    /**
     * Shows the empty state on mLoadService, if there is one.
     */
    public void setEmptyLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyCallBack.class);
        }
    }

    public void showDialog(String title) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity());
        }
        dialog.setMessage(title);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(intentOf(clz, bundle));
    }

    /**
     * Starts clz for a result; it comes back to this fragment's onActivityResult.
     */
    public void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        startActivityForResult(intentOf(clz, bundle), requestCode);
    }

    private Intent intentOf(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        if (binding != null) {
            binding.unbind();
        }
    }
}
