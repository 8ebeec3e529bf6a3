/*
 * A quantity picker made of a minus button, an editable number field and a plus button, inflated
 * from a layout and sized from styled XML attributes. The count lives in amount and is kept in
 * step with the field: clicks change amount and rewrite the text, while typed text is parsed back
 * into amount by the watcher. storageLimit caps both paths, and the listener hears about accepted
 * changes. Handlers are attached only through reset, and only when canInteract is true.
 */
package com.tellerex.mall.jixiang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellerex.mall.jixiang.R;

public class AmountView extends LinearLayout {

    /**
     * amount
     */
    private int amount = 1;
    /**
     * store
     */
    private int storageLimit = Integer.MAX_VALUE;
    private AmountChangeListener amountChangeListener;
    private EditText amountEdit;
    private TextView minusButton;
    private TextView plusButton;
    /**
     * Read from the canInteract attribute, which defaults to true; when it is false, reset
     * attaches nothing, so clicks and typing leave amount alone.
     */
    boolean interactive;

    public AmountView(Context context) {
        this(context, null);
    }

    public int getAmount() {
        return amount;
    }

    /**
     * setOnClickListener replaces any earlier handler, but addTextChangedListener adds one more
     * registration on each call.
     */
    public void reset() {
        if (interactive) {
            minusButton.setOnClickListener(clickListener);
            plusButton.setOnClickListener(clickListener);
            amountEdit.addTextChangedListener(amountWatcher);
        }
    }

    /**
     * When the watcher is attached, this setText runs afterTextChanged, which parses the value
     * back, notifies the listener or clamps it to storageLimit.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountEdit.setText(amount + "");
    }


    public void setEnable(boolean b) {
        amountEdit.setEnabled(b);
        plusButton.setEnabled(b);
        minusButton.setEnabled(b);
    }

    /**
     * Only sets the bound; the current amount is not checked against it until the next click or
     * edit.
     */
    public void setGoods_storage(int goods_storage) {
        this.storageLimit = goods_storage;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Minus acts only while amount is at least 1, so from 1 it goes to 0, and a further
            // click leaves it at 0.
            if (id == R.id.minusButton) {
                if (amount >= 1) {
                    amount--;
                    amountEdit.setText(amount + "");
                }
            } else if (id == R.id.plusButton) {
                // Plus stops at the limit: with storageLimit 5, an amount of 5 stays 5.
                if (amount < storageLimit) {
                    amount++;
                    // This setText already notifies the listener once through amountWatcher,
                    // before the call below runs.
                    amountEdit.setText(amount + "");
                }
            }
            // The listener below is called even when a click was ignored at a bound, and it then
            // gets the unchanged amount.
            amountEdit.clearFocus();
            if (amountChangeListener != null) {
                amountChangeListener.onAmountChange(AmountView.this, amount);
            }

        }
    };
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field is skipped, so amount keeps its last value while the user clears the
            // text.
            if (s.toString().isEmpty())
                return;
            amount = Integer.valueOf(s.toString());
            // Above the limit, the text is rewritten, and that re-enters this method with the
            // limit; for example, typing 12 with a limit of 10 sets amount to 12, then the rewrite
            // parses 10 and notifies with 10.
            if (amount > storageLimit) {
                amountEdit.setText("" + storageLimit);
            } else {
                if (amountChangeListener != null) {
                    amountChangeListener.onAmountChange(AmountView.this, amount);
                }
            }
        }
    };

    public void setOnAmountChangeListener(AmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.amount_view, this);
        amountEdit = findViewById(R.id.amountEdit);
        minusButton = findViewById(R.id.minusButton);
        plusButton = findViewById(R.id.plusButton);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Buttons default to wrap-content width and the field to 80 pixels; all of these sizes are
        // read as pixels.
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int etWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_editWidth, 80);
        // A size of 0 means the attribute is unset, and the text sizes below are applied in pixels
        // only when they are non-zero.
        int etTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_editTextSize, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        boolean etEnable = typedArray.getBoolean(R.styleable.AmountView_editEnabled, true);
        interactive = typedArray.getBoolean(R.styleable.AmountView_canInteract, true);
        reset();
        amountEdit.setEnabled(etEnable);
        typedArray.recycle();

        // Both buttons share one LayoutParams instance and fill the height of the view.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        minusButton.setLayoutParams(btnParams);
        plusButton.setLayoutParams(btnParams);
        if (btnTextSize != 0) {
            minusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            plusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(etWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        amountEdit.setLayoutParams(etParams);
        if (etTextSize != 0) {
            amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, etTextSize);
        }
    }

    public interface AmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
