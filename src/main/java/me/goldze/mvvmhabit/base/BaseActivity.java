package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.kingja.loadsir.core.LoadService;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import me.goldze.mvvmhabit.R;
import me.goldze.mvvmhabit.utils.loadsir.EmptyCallBack;

/**
 * Base of the app's screens. onCreate runs, in this order: initParam(); the layout of
 * initContentView (through data binding: binding is set when it is a data-binding layout, null
 * otherwise); the view model (initViewModel(), else one of the VM type argument, else a plain
 * BaseViewModel), bound to the variable initVariableId(); ButterKnife; the toolbar; then initView(),
 * initData() and initViewObservable().
 * <p>
 * The toolbar: when the layout holds a Toolbar @id/toolbar (the include of layout_toolbar), it
 * becomes the action bar, its navigation button goes back, and the TextView @id/tv_title in it is
 * the title that setTitle(String) sets; mToolbar and tvTitle stay null otherwise.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;
    protected Toolbar mToolbar;
    protected TextView tvTitle;
    protected LoadService mLoadService;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initViewDataBinding(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        registerUIChangeLiveDataCallBack();
        AppManager.getAppManager().addActivity(this);
        initView();
        initData();
        initViewObservable();
    }

    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        if (binding != null) {
            binding.setVariable(initVariableId(), viewModel);
            binding.setLifecycleOwner(this);
        }
        getLifecycle().addObserver(viewModel);
    }

    /**
     * A view model of the second type argument this screen gives BaseActivity, or a BaseViewModel
     * when it extends it raw.
     */
    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> type = getClass();
        while (type.getSuperclass() != BaseActivity.class) {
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
        return (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, title -> showDialog(title));
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.startActivityEvent.observe(this, params -> startActivity(
                (Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
        uc.finishEvent.observe(this, v -> finish());
    }

    /**
     * The layout of this screen.
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * The data-binding variable that receives the view model (0: none).
     */
    public int initVariableId() {
        return 0;
    }

    /**
     * A view model made by the screen itself; null lets the base make it.
     */
    public VM initViewModel() {
        return null;
    }

    /**
     * Reads the intent; runs before the layout is set.
     */
    public void initParam() {
    }

    protected void initView() {
    }

    public void initData() {
    }

    public void initViewObservable() {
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

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    public void showDialog() {
        showDialog("请稍后...");
    }

    public void showDialog(String title) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(this);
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
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(intentOf(clz, bundle));
    }

    /**
     * Starts clz for a result; it comes back to onActivityResulted with requestCode.
     */
    public void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        startActivityForResult(intentOf(clz, bundle), requestCode);
    }

    private Intent intentOf(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResulted(requestCode, resultCode, data);
    }

    /**
     * The result of a screen started with startActivity(Class, Bundle, int).
     */
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        dismissDialog();
        if (binding != null) {
            binding.unbind();
        }
    }
}
