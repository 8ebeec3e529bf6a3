/*
 * Supplies the view LoadSir shows while loading, inflated from the load_loading_view layout
 * resource.
 */
package me.goldze.mvvmhabit.utils.loadsir;

import com.kingja.loadsir.callback.Callback;

import me.goldze.mvvmhabit.R;

public class LoadingCallBack extends Callback {

  @Override protected int onCreateView() {
    return R.layout.load_loading_view;
  }
}
