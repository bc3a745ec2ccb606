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

  /** The table the line sits in, when it sits in one (the spread builder's); null otherwise. */
  private final SparseTable hostTable;
  private int legSize;

  public FlowLineView(FlowLineEditor editor, Font font, WintabColorSchemaStyle style, int rowHeight, boolean compact)
  {
    this(editor, font, style, rowHeight, compact, null, null);
  }

  public FlowLineView(FlowLineEditor editor, Font font, WintabColorSchemaStyle style, int rowHeight, boolean compact,
      SparseTable hostTable, ColorScheme colorScheme)
  {
    super(editor, font, style, rowHeight, compact, null, colorScheme);
    this.hostTable = hostTable;
  }

  public SparseTable getHostTable()
  {
    return hostTable;
  }

  /** The number of legs the line is laid out for (the spread builder sets it). */
  public void setLegSize(int legSize)
  {
    this.legSize = legSize;
    refreshLayout();
  }

  public int getLegSize()
  {
    return legSize;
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
    getView().requestFocusInWindow();
  }
}
