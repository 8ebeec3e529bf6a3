/*
 * Supplies a LoadSir empty-state view that uses the padded empty layout,
 * common_load_empty_padding_view.
 */
package me.goldze.mvvmhabit.utils.loadsir;

import com.kingja.loadsir.callback.Callback;

import me.goldze.mvvmhabit.R;

public class EmptyPaddingCallBack extends Callback {

  @Override protected int onCreateView() {
    return R.layout.common_load_empty_padding_view;
  }
}
