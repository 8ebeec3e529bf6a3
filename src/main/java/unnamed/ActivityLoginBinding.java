/*
 * Keeps the login views in step with a LoginViewModel through a dirty-bit mask: bits 0 to 5 stand
 * for the six observables the layout reads, and bit 6 stands for the view model itself. A changed
 * observable, a new view model or invalidateAll sets bits and requests a rebind. executeBindings
 * then clears the mask and copies every value into the views. Text flows back through FieldWriter,
 * and the click and focus listeners forward to the view model's commands, doing nothing while no
 * view model is set.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.tellerex.mall.jixiang.BR;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.login.LoginViewModel;

/**
 * Data binding of activity_login (variable viewModel: LoginViewModel). The account and password
 * fields are two-way (typing writes viewModel.account/password, setting those refills the fields);
 * applyHint and tipText fill their texts; clearVisibility shows the clear button; vipVisibility
 * shows vip_layout (register, WeChat) and hides tv_apply, which non-VIP logins show instead. Clicks
 * run the commands: clear, password eye, login, WeChat, apply, reset password, register; focus on
 * the account field runs focusChangeCommand.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final int FIELD_ACCOUNT = 0;
    private static final int FIELD_PASSWORD = 1;
    private static final int FIELD_APPLY_HINT = 2;
    private static final int FIELD_TIP_TEXT = 3;
    private static final int FIELD_CLEAR_VISIBILITY = 4;
    private static final int FIELD_VIP_VISIBILITY = 5;
    private static final int FIELD_COUNT = 6;
    /**
     * With FIELD_COUNT at 6, the view-model bit is 1 << 6 = 64, and DIRTY_ALL is 64 * 2 - 1 = 127,
     * with every bit from 0 to 6 set.
     */
    private static final long DIRTY_VIEW_MODEL = 1L << FIELD_COUNT;
    private static final long DIRTY_ALL = (DIRTY_VIEW_MODEL << 1) - 1;

    public final EditText etAccount;
    public final ImageView ivClearAccount;
    public final EditText etPassword;
    public final ImageView ivPasswordEye;
    public final TextView tvTip;
    public final TextView btnLogin;
    public final TextView tvApply;
    public final TextView tvResetPassword;
    public final View vipLayout;
    public final TextView tvRegister;
    public final TextView btnWxLogin;

    @Nullable
    protected LoginViewModel mViewModel;
    /**
     * Starts fully dirty so the first executeBindings fills every view; it is read and written
     * only inside synchronized (this).
     */
    private long mDirtyFlags = DIRTY_ALL;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // FIELD_COUNT reserves one observer slot per FIELD_ constant; updateRegistration and
        // onFieldChange use those same numbers.
        super(bindingComponent, root, FIELD_COUNT);
        etAccount = root.findViewById(R.id.et_account);
        ivClearAccount = root.findViewById(R.id.iv_clear_account);
        etPassword = root.findViewById(R.id.et_password);
        ivPasswordEye = root.findViewById(R.id.iv_password_eye);
        tvTip = root.findViewById(R.id.tv_tip);
        btnLogin = root.findViewById(R.id.btn_login);
        tvApply = root.findViewById(R.id.tv_apply);
        tvResetPassword = root.findViewById(R.id.tv_reset_password);
        vipLayout = root.findViewById(R.id.vip_layout);
        tvRegister = root.findViewById(R.id.tv_register);
        btnWxLogin = root.findViewById(R.id.btn_wx_login);
        setRootTag(root);

        // Listeners are attached once here and look up mViewModel on each event, so they keep
        // working after the view model is swapped.
        etAccount.addTextChangedListener(new FieldWriter() {
            @Override
            ObservableField<String> field(LoginViewModel viewModel) {
                return viewModel.account;
            }
        });
        etPassword.addTextChangedListener(new FieldWriter() {
            @Override
            ObservableField<String> field(LoginViewModel viewModel) {
                return viewModel.password;
            }
        });
        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (mViewModel != null) {
                mViewModel.focusChangeCommand.execute(hasFocus);
            }
        });
        ivClearAccount.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.clearAccountCommand.execute();
            }
        });
        ivPasswordEye.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.togglePasswordCommand.execute();
            }
        });
        btnLogin.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.loginCommand.execute();
            }
        });
        btnWxLogin.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.wxCommand.execute();
            }
        });
        tvApply.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.applyCommand.execute();
            }
        });
        tvResetPassword.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.resetPasswordCommand.execute();
            }
        });
        tvRegister.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.registerCommand.execute();
            }
        });
        // Marks everything dirty so the views are filled as soon as the first rebind runs.
        invalidateAll();
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        // Notifies listeners of the viewModel variable, then schedules executeBindings, which
        // re-reads all six observables from the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has only the viewModel variable; any other id returns false, so the caller
        // knows it was not applied.
        if (variableId == BR.viewModel) {
            setViewModel((LoginViewModel) variable);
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
        // A whole-value change (BR._all) on a known slot sets that slot's bit; for example,
        // tipText in slot 3 sets 1 << 3 = 8. Anything else is ignored and returns false.
        if (localFieldId < FIELD_COUNT && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared before the values are read, so a change that arrives during this
            // pass sets its bit again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        ObservableField<String> account = viewModel != null ? viewModel.account : null;
        ObservableField<String> password = viewModel != null ? viewModel.password : null;
        ObservableField<String> applyHint = viewModel != null ? viewModel.applyHint : null;
        ObservableField<String> tipText = viewModel != null ? viewModel.tipText : null;
        ObservableInt clearVisibility = viewModel != null ? viewModel.clearVisibility : null;
        ObservableInt vipVisibility = viewModel != null ? viewModel.vipVisibility : null;
        // Points each slot at the current model's observable, or at null when there is no model,
        // so a replaced view model's fields stop triggering rebinds.
        updateRegistration(FIELD_ACCOUNT, account);
        updateRegistration(FIELD_PASSWORD, password);
        updateRegistration(FIELD_APPLY_HINT, applyHint);
        updateRegistration(FIELD_TIP_TEXT, tipText);
        updateRegistration(FIELD_CLEAR_VISIBILITY, clearVisibility);
        updateRegistration(FIELD_VIP_VISIBILITY, vipVisibility);

        // Both text fields go through setTextIfChanged, while the plain TextViews are set on every
        // pass.
        setTextIfChanged(etAccount, account != null ? account.get() : null);
        setTextIfChanged(etPassword, password != null ? password.get() : null);
        tvApply.setText(applyHint != null ? applyHint.get() : null);
        tvTip.setText(tipText != null ? tipText.get() : null);
        // Without a view model, the clear button and vip_layout default to VISIBLE.
        ivClearAccount.setVisibility(clearVisibility != null ? clearVisibility.get() : View.VISIBLE);
        int vip = vipVisibility != null ? vipVisibility.get() : View.VISIBLE;
        vipLayout.setVisibility(vip);
        // tv_apply takes the opposite of vip_layout: when vipVisibility is VISIBLE it is GONE, and
        // INVISIBLE or GONE makes it VISIBLE.
        tvApply.setVisibility(vip == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Refills a field only when its text differs, so the cursor stays put while the user types.
     */
    private static void setTextIfChanged(EditText view, String text) {
        String value = text == null ? "" : text;
        // Together with the equality check in FieldWriter, this ends the round trip: a refill
        // fires afterTextChanged, which finds the model already holds that text and does not set
        // it again. A null value counts as empty text.
        if (!value.contentEquals(view.getText())) {
            view.setText(value);
        }
    }

    /**
     * The view-to-model half of a two-way text field.
     */
    private abstract class FieldWriter implements TextWatcher {
        /**
         * Chooses which of the model's fields this writer feeds: account or password.
         */
        abstract ObservableField<String> field(LoginViewModel viewModel);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text typed while no view model is set is not stored anywhere.
            if (mViewModel != null) {
                ObservableField<String> field = field(mViewModel);
                String text = s.toString();
                // Skips the set when the model already holds this text, so no change notification
                // or rebind follows.
                if (!text.equals(field.get())) {
                    field.set(text);
                }
            }
        }
    }
}
