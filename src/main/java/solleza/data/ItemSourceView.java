/*
 * Adapts an ItemList to ItemSource. Each iterator call hands DataItemIterator an unmodifiable view
 * of the list's current items, and getSource returns the list.
 */
package solleza.data;

import java.util.Collections;

class ItemSourceView
  implements ItemSource
{
  final ItemList list;

  ItemSourceView(ItemList list)
  {
    this.list = list;
  }

  @Override
  public QuoteSnapshot iterator() {
    return new DataItemIterator(Collections.unmodifiableList(this.list.getItems()));
  }

  @Override
  public Object getSource()
  {
    return this.list;
  }
}
