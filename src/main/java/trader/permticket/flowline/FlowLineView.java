/*
 * Wraps a FlowLinePanel for use inside an extended order entry and turns the entry's lifecycle
 * into calls on the panel's controller. onShown and activate switch the controller on, onHidden
 * switches it off, and activate also moves keyboard focus to the panel's view. Status changes of
 * the entry reach the same controller through getStatusListener. The host table and the leg count
 * from the spread builder are accepted, but they only lead to a relayout.
 */
package trader.permticket.flowline;

import java.awt.Font;

import jcolumn.ColorScheme;

import veldaren.table.sparse.SparseTable;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabStatusListener;

/**
 * The order line of an extended order entry (the spread builder's): a FlowLinePanel whose editor
 * also follows the entry's status (the entry model's listener is the editor, getStatusListener),
 * and whose editor is active while the entry's editor is shown.
 */
public class FlowLineView extends FlowLinePanel
{
  private static final long serialVersionUID = 1L;

  public FlowLineView(FlowLineEditor editor, Font font, WintabColorSchemaStyle style, int rowHeight, boolean compact)
  {
    // This constructor has no host table or colour scheme; both reach the full constructor as
    // null.
    this(editor, font, style, rowHeight, compact, null, null);
  }

  /**
   * A line that sits in a table (the spread builder's); the line draws its cells in its own
   * table, so the host table is not kept.
   */
  public FlowLineView(FlowLineEditor editor, Font font, WintabColorSchemaStyle style, int rowHeight, boolean compact,
      SparseTable hostTable, ColorScheme colorScheme)
  {
    super(editor, font, style, rowHeight, compact, null, colorScheme);
  }

  /**
   * The spread builder sets the number of legs it shows: the line lays its cells out again. The
   * cells come from its editor's layout, so the number itself is not kept.
   */
  public void setLegSize(int legSize)
  {
    refreshLayout();
  }

  /** What hears the entry's status changes for the line: its editor. */
  public WintabStatusListener getStatusListener()
  {
    return getController();
  }

  /** The entry's editor was shown: the line's editor works again. */
  public void onShown()
  {
    getController().setActive(true);
  }

  /** The entry's editor was hidden: the line's editor rests. */
  public void onHidden()
  {
    getController().setActive(false);
  }

  /** Makes the line the one being edited (a quote was clicked): its editor works and its table takes the focus. */
  public void activate()
  {
    getController().setActive(true);
    // requestFocusInWindow may be refused when the window cannot take focus; the editor is
    // activated either way.
    getView().requestFocusInWindow();
  }
}
