/*
 * Pairs one attribute with a check box and an editor component, and keeps the two in step with the
 * attribute's state. The static helpers are the package's way to reach the component, refresh the
 * display and mark the field disposed.
 */
package trader.extendedentry.attached;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import norrivio.attribs.orderdef.ConflictAwareAttribute;

/**
 * One field of an entry's attachment: the order attribute it edits, the check box that turns it
 * on, and the component that edits its value. Disposed fields are no longer shown.
 */
public class EntryWrapper
{
  private final ConflictAwareAttribute<?> attribute;
  /**
   * Each wrapper owns its own check box; the detail views add it and the component to their rows.
   */
  private final JCheckBox checkBox = new JCheckBox();
  private final JComponent component;
  private boolean disposed;

  public EntryWrapper(ConflictAwareAttribute<?> attribute, JComponent component)
  {
    this.attribute = attribute;
    this.component = component;
    // Not opaque, so the panel's background shows behind the check box.
    checkBox.setOpaque(false);
    // Refreshing here makes a new field show the attribute's current state before it is first
    // displayed.
    refresh(this);
  }

  public ConflictAwareAttribute<?> getAttribute()
  {
    return attribute;
  }

  public JCheckBox getCheckBox()
  {
    return checkBox;
  }

  static JComponent componentOf(EntryWrapper entry)
  {
    return entry.component;
  }

  static boolean isDisposed(EntryWrapper entry)
  {
    return entry.disposed;
  }

  /** Shows the attribute's state again: checked while it has a value, the editor enabled then. */
  static void refresh(EntryWrapper entry)
  {
    // The check box always mirrors hasValue, so a user's tick not yet given to the attribute is
    // overwritten by each refresh.
    entry.checkBox.setSelected(entry.attribute.hasValue());
    // E.g. an attribute with a value that is read-only shows checked but with a disabled editor;
    // without a value the editor is always disabled.
    entry.component.setEnabled(entry.checkBox.isSelected() && !entry.attribute.isReadOnly());
    entry.component.repaint();
  }

  static void dispose(EntryWrapper entry)
  {
    // Only the flag is set: the check box and component stay as they are, and EntryContext.refresh
    // then leaves the field alone.
    entry.disposed = true;
  }
}
