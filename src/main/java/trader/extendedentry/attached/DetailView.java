/*
 * Keeps an ordered list of field wrappers for the panel's entry and kind, and builds its rows from
 * that list. The constructor copies the starting fields and lays them out. updateEntry either
 * refreshes a known field in place or keeps a new one for later, and returns whether the caller
 * must call relayout. relayout clears and rebuilds every row, skipping disposed fields. release
 * empties both the list and the view.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.FontUtils;

/**
 * The details of an attached entry panel: one row a field of the entry's attachment of the
 * panel's kind (EntryContext.getEntries), each its check box beside the field's component. A
 * field the panel hands over again (updateEntry) is refreshed; a new one gets a row once the
 * panel lays the view out again (relayout).
 */
class DetailView extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final List<EntryWrapper> shown = new ArrayList<EntryWrapper>();

  DetailView(AttachedEntryPanel panel)
  {
    setOpaque(false);
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    for (EntryWrapper entry : AttachedEntryPanel.entryOf(panel).getEntries(AttachedEntryPanel.kindOf(panel))) {
      shown.add(entry);
    }
    relayout();
  }

  /**
   * Shows the field: a field already shown is refreshed and false returned; a new one is kept
   * for the next layout and true returned, so the panel lays the view out again.
   */
  boolean updateEntry(EntryWrapper entry)
  {
    // contains compares with EntryWrapper's equals, so an equal wrapper counts as already shown.
    if (shown.contains(entry)) {
      // A disposed field is not refreshed and is not added again; the method still returns false
      // for it.
      if (!EntryWrapper.isDisposed(entry)) {
        EntryWrapper.refresh(entry);
      }
      return false;
    }
    shown.add(entry);
    return true;
  }

  /** Builds the rows again from the fields kept, leaving out those disposed of. */
  void relayout()
  {
    // Every row is rebuilt from scratch. Disposed fields stay in the list but get no row.
    removeAll();
    for (EntryWrapper entry : shown) {
      if (!EntryWrapper.isDisposed(entry)) {
        add(createRow(entry));
      }
    }
    revalidate();
    repaint();
  }

  /** The row of one field: its check box, then its component. */
  protected JComponent createRow(EntryWrapper entry)
  {
    JPanel row = FontUtils.createRow(entry.getCheckBox(), EntryWrapper.componentOf(entry));
    row.setOpaque(false);
    row.setAlignmentX(Component.LEFT_ALIGNMENT);
    return row;
  }

  /** Drops the rows and the fields; the view is not used afterwards. */
  void release()
  {
    shown.clear();
    removeAll();
  }
}
