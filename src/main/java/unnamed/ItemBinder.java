package unnamed;

/**
 * Called with the holder, the item's adapter position and the item itself.
 */
public interface ItemBinder<T> {
    void onItemBind(u80 holder, int position, T item);
}
