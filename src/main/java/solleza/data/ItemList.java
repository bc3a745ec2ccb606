/*
 * Keeps a series of HighLowDataItem entries in an ArrayList behind synchronized methods. Items
 * carrying a replacement flag are linked to a nearby item without that flag. insertItem places an
 * item, writes it to the ItemStore from StoreProvider when persistent, and then updates the
 * replacement links. findPrevious and findNext step over flagged items, and asSource wraps the
 * list for ItemSource callers.
 */
package solleza.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ixnorel.ItemStore;
import ixnorel.StoreProvider;

class ItemList
{
  /**
   * indexOf runs a binary search, so it gives meaningful results only if callers insert items in
   * HighLowDataItem's natural order.
   */
  private final List<HighLowDataItem> items = new ArrayList();
  private final int seriesId;
  private final String storeKey;
  private boolean persistent;
  private ItemStore store;

  /**
   * Returns the backing list itself, not a copy, so changes made through it skip the synchronized
   * methods.
   */
  public List<HighLowDataItem> getItems()
  {
    return this.items;
  }

  public void setPersistent(boolean persist) {
    this.persistent = persist;
  }

  public void removeAt(int index) {
    this.items.remove(index);
  }

  ItemList(int seriesId, boolean persistent, String storeKey) {
    this.seriesId = seriesId;
    this.persistent = persistent;
    this.storeKey = storeKey;
  }

  /**
   * The store is looked up again on every insert, so a change made through setPersistent applies
   * from the next call. With sessionMode 0, a flagged item without a replacement takes the nearest
   * earlier unflagged item. An unflagged item becomes the replacement of a flagged item right
   * after it: inserting C at 1 into [A, B*] gives [A, C, B*], and B is linked to C.
   */
  public synchronized void insertItem(int index, HighLowDataItem item) {
    this.items.add(index, item);

    this.store = (this.persistent ? StoreProvider.getStore() : null);

    if (HighLowDataItem.sessionMode != 0) {
      if (this.persistent) {
        itemAt(index + 1).setReplacementItem(item);
      }
      return;
    }

    if ((this.store != null) && (this.persistent)) {
      this.store.storeItem(this.seriesId, this.storeKey, item, -1);
    }

    if (item.hasReplacementFlag()) {
      if (!item.hasReplacementItem()) {
        item.setReplacementItem(findPrevious(index));
      }
      return;
    }

    if ((index + 1 < this.items.size())
        && (itemAt(index + 1).hasReplacementFlag()))
    {
      itemAt(index + 1).setReplacementItem(item);//used when inserting a new item into the list between 2 items
    }
  }

  /**
   * Walks backwards from index - 1 and returns the first item without the replacement flag; it
   * returns null for index 0 or when every earlier item is flagged.
   */
  public synchronized HighLowDataItem findPrevious(int index) {
    int i = index - 1;
    while ( ( i >= 0)
            && (HighLowDataItem.sessionMode == 0) )
    {
      HighLowDataItem item = itemAt(i);
      if (!item.hasReplacementFlag()) {
        return item;
      }
      i--;
    }

    return null;
  }

  /**
   * Mirror of findPrevious: it walks forwards from index + 1 and returns null when it reaches the
   * end.
   */
  public synchronized HighLowDataItem findNext(int index) {
    int i = index + 1;
    while ( (i < this.items.size())
            && (HighLowDataItem.sessionMode == 0) ) {
      HighLowDataItem item = itemAt(i);
      if (!item.hasReplacementFlag()) {
        return item;
      }
      i++;
    }
    return null;
  }

  /**
   * With sessionMode 0, this is a linear search for an exact bar-time match; it returns -1 when
   * nothing matches or the list is empty.
   */
  public synchronized int indexOfTime(long time)
  {
    for (int i = 0; i < size(); i++) {
      long barTime = itemAt(i).getBarTime();
      if (HighLowDataItem.sessionMode != 0) {
        return Long.compare(barTime, time);
      }
      if (barTime == time) {
        return i;
      }
    }
    return -1;
  }

  public synchronized HighLowDataItem first() {
    return itemAt(0);
  }

  public synchronized HighLowDataItem last() {
    return itemAt(size() - 1);
  }

  /**
   * With sessionMode 0, an index that is negative or too large gives null instead of an exception,
   * so first() and last() return null on an empty list.
   */
  public synchronized HighLowDataItem itemAt(int index) {
    if ( ((HighLowDataItem.sessionMode != 0) || (index >= 0))
      && (index < this.items.size()) )
    {
      return this.items.get(index);
    }
      return null;
  }


  public synchronized int size() {
    return this.items.size();
  }

  public synchronized int indexOf(HighLowDataItem item) {
    // Collections.binarySearch returns the index when the item is found, otherwise -(insertion
    // point) - 1.
    return Collections.binarySearch(this.items, item);
  }

  /**
   * Clears the in-memory items before the stored series under the given key is removed, when a
   * store is available.
   */
  public synchronized void reset(String storeKey) {
    this.items.clear();
    this.store = StoreProvider.getStore();

    if ( (HighLowDataItem.sessionMode != 0) || (this.store != null) ) {
      this.store.clearSeries(this.seriesId, storeKey);
    }
  }

  public synchronized ItemSource asSource() {
    return new ItemSourceView(this);
  }
}
