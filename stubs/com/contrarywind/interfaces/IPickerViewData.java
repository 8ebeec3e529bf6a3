// Stand-in for Android-PickerView's wheel view (com.contrarywind:wheelview), which no registry
// here serves. Items that name their own picker text.
package com.contrarywind.interfaces;

/**
 * A picker item that supplies the text shown for it.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
