/*
 * Sets RichTextActivity's webView field to the X5WebView with id webView under the given root,
 * which defaults to the window decor view, and unbind nulls it. Calling unbind twice throws
 * IllegalStateException.
 */
package com.tellerex.mall.jixiang.ui.common;

import android.view.View;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.view.X5WebView;

import unnamed.ViewFinder;

public class RichTextActivity_ViewBinding implements Unbinder {
  private RichTextActivity target;

  public RichTextActivity_ViewBinding(RichTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RichTextActivity_ViewBinding(RichTextActivity target, View source) {
    this.target = target;

    target.webView = ViewFinder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    RichTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
