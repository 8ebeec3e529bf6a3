/*
 * Binds EditAddressActivity's fields to views found under a root view and routes clicks on three
 * of them to its onClick. The constructor looks up each view by id through ViewFinder and assigns
 * it to the activity, and unbind later reverses this. The order must be construct, then at most
 * one unbind, because a second unbind throws.
 */
package com.tellerex.mall.jixiang.ui.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private EditAddressActivity target;

  /**
   * Each of these three view fields is kept only so unbind can still detach its click listener
   * after the activity's own fields have been nulled.
   */
  private View tvAreaView;

  private View chkDefaultView;

  private View saveView;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // With no root given, lookups run over the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = ViewFinder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", PmsSuperEditText.class);
    target.etTel = ViewFinder.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", PmsSuperEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = ViewFinder.castView(view, R.id.tv_area, "field 'tvArea'", SuperTextView.class);
    tvAreaView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another is still being
    // dispatched, then forwards the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", PmsSuperEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.chk_default, "field 'chkDefault' and method 'onClick'");
    target.chkDefault = ViewFinder.castView(view, R.id.chk_default, "field 'chkDefault'", TextView.class);
    chkDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = ViewFinder.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTel = null;
    target.tvArea = null;
    target.etAddress = null;
    target.chkDefault = null;
    target.save = null;

    // Each listener captures the final target, so it holds the activity. Detaching the listeners
    // lets the activity be released.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    chkDefaultView.setOnClickListener(null);
    chkDefaultView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
