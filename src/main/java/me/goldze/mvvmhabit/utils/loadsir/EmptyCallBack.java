/*
 * Supplies the layout LoadSir shows for the empty state, inflated from common_load_empty_view.
 */
package me.goldze.mvvmhabit.utils.loadsir;

import com.kingja.loadsir.callback.Callback;

import me.goldze.mvvmhabit.R;

public class EmptyCallBack extends Callback {

  @Override protected int onCreateView() {
    return R.layout.common_load_empty_view;
  }
}
