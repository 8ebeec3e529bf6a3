/*
 * Connects ExchangeActivity's four view fields under a root view and sends taps on photo, reason,
 * photo_delete and submit to onClick through debouncing listeners. unbind nulls the fields,
 * detaches all four listeners and can run only once.
 */
package com.tellerex.mall.jixiang.ui.order.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  private View viewPhoto;

  private View viewReason;

  private View viewPhotoDelete;

  private View viewSubmit;

  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.reason = ViewFinder.findRequiredViewAsType(source, R.id.reason, "field 'reason'", SuperTextView.class);
    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.photoDelete = ViewFinder.findRequiredViewAsType(source, R.id.photo_delete, "field 'photoDelete'", ImageView.class);
    // photo and reason are looked up a second time as click targets and kept in their own fields
    // so unbind can detach the listeners.
    view = ViewFinder.findRequiredView(source, R.id.photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.reason, "method 'onClick'");
    viewReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.photo_delete, "method 'onClick'");
    viewPhotoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // submit has no field in the activity; it is only a click target, so only its listener
    // reference is kept.
    view = ViewFinder.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    // Calling unbind a second time throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.reason = null;
    target.photo = null;
    target.photoDelete = null;

    // Detaching each listener drops the reference from the views to the activity held by the
    // anonymous classes.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewReason.setOnClickListener(null);
    viewReason = null;
    viewPhotoDelete.setOnClickListener(null);
    viewPhotoDelete = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
