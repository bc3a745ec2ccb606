/*
 * A named column layout bound to an EntryWrapper that always reports itself as not modifiable.
 */
package trader.extendedentry.attached;

import jcolumn.Layout;

class AttachedOrderProxyLayout extends Layout {
  final EntryWrapper owner;

  AttachedOrderProxyLayout(EntryWrapper entryWrapper, String name) {
    super(name);
    this.owner = entryWrapper;
  }

  @Override
  public boolean isModifiable() {
    return false;
  }
}
