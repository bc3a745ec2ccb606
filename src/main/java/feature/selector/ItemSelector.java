/*
 * Two separate per-item queries, so an item may be pickable without being removable, or the other
 * way round.
 */
package feature.selector;

import jtoolbar.ToolbarItem;

/** Decides, item by item, which toolbar items the user may pick or remove (ToolbarItem asks it so). */
public interface ItemSelector {
  boolean isSelectable(ToolbarItem item);

  boolean isRemovable(ToolbarItem item);
}
