/*
 * Builds a sidecar window holding one attached entry panel for a given kind of an order entry,
 * under a title panel. Subclasses only choose the title and the kind; the row is kept so callers
 * can tell which order the window belongs to. The tab content is created over whichever window is
 * active at construction time.
 */
package trader.extendedentry.attached;

import java.awt.BorderLayout;
import java.awt.KeyboardFocusManager;

import veldaren.sidecar.SidecarTabContent;
import veldaren.sidecar.SidecarTitlePanel;
import veldaren.sidecar.SidecarWindow2;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A sidecar beside an attached orders popup showing one kind of attachment of an order entry
 * (the extended or the linked entry) in an attached entry panel; it sits beside the window active
 * when it opens.
 */
abstract class EntrySidecarWindow extends SidecarWindow2
{
  private static final long serialVersionUID = 1L;

  private final EntryRow row;

  EntrySidecarWindow(String title, EntryContext context, EntryRow row, AttachmentKind kind)
  {
    // getActiveWindow may return null when no window of this application is active, so the sidecar
    // then has no window to sit beside.
    super(null, new SidecarTabContent(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow()));
    this.row = row;
    SidecarTitlePanel panel = new SidecarTitlePanel(title);
    panel.setLayout(new BorderLayout());
    // Each window makes its own panel for the given context and kind, with the base font and the
    // popup colour style.
    panel.add(new AttachedEntryPanel(context, kind, AppFonts.getBaseFont(), WintabColorSchemaStyle.POPUP), BorderLayout.CENTER);
    getSidecarContent().setContent(panel);
  }

  /** The row of the order table the entry was opened from. */
  EntryRow getRow()
  {
    return row;
  }
}
