/*
 * Callback that configures an ItemBinding for the item at a given list position.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public interface ItemBinder<T> {
    void onItemBind(ItemBinding holder, int position, T item);
}
