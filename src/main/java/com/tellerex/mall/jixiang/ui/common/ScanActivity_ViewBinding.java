/*
 * Binds ScanActivity's scanner view and flashlight button from the root view, which defaults to
 * the window decor view. Flashlight clicks go to the activity's onClick through a debouncing
 * listener. unbind clears both fields and the listener once, and a second call throws
 * IllegalStateException.
 */
package com.tellerex.mall.jixiang.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Same view as target.flashlight, kept here so unbind can still reach it after that field has
   * been nulled.
   */
  private View flashlightView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mZXingView = ViewFinder.findRequiredViewAsType(source, R.id.mZXingView, "field 'mZXingView'", ZXingView.class);
    view = ViewFinder.findRequiredView(source, R.id.flashlight, "field 'flashlight' and method 'onClick'");
    target.flashlight = ViewFinder.castView(view, R.id.flashlight, "field 'flashlight'", TextView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.flashlight = null;

    flashlightView.setOnClickListener(null);
    flashlightView = null;
  }
}
