/*
 * Holds a layout's ordered columns and serves them three ways: as a list model for a column
 * chooser, as the source syncTables() pushes to every registered GridTable, and as a saved object
 * carrying the fit-to-window flag. Visibility and order edits change only the list or the column
 * objects; none calls syncTables() or fireContentsChanged(), so callers must push changes out
 * themselves. copy() gives a duplicate with its own listener lists.
 */
package jtable.row;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JTable;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import jcolumn.ColumnChooserModel;
import jcolumn.IdentifierColumn;

import talrenex.Syncable;

import jtable.basic.IColumn;
import jtable.basic.ShowableColumn;
import jtable.basic.ColumnList;
import jtable.basic.GridTable;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;
import jxmlable.Xmlizable;

public abstract class JtsTableLayout extends ColumnList
    implements ColumnChooserModel, Cloneable, DontObfuscate, ListOfXmlables<IColumn>, Syncable
{
  /**
   * Chooser-model listeners; transient, so they are not saved, and replaced with an empty list in
   * copy().
   */
  private transient ArrayList listDataListeners = new ArrayList<>();

  /**
   * Saved setting; getAutoResizeMode() maps true to AUTO_RESIZE_ALL_COLUMNS and false to
   * AUTO_RESIZE_OFF.
   */
  @Xmlizable
  private boolean m_fitColumnsToWindow = true;

  /** The name the layout is saved under. */
  public abstract String getLayoutName();

  /** The package the layout's columns are saved under: the layout class's own. */
  public String getPackageName()
  {
    return getClass().getPackage().getName();
  }

  /** The title shown for the layout; its name unless a subclass has one. */
  public String getTitle()
  {
    return getLayoutName();
  }

  public String getName()
  {
    return getLayoutName();
  }

  public boolean getFitColumnsToWindow()
  {
    return m_fitColumnsToWindow;
  }

  public void setFitColumnsToWindow(boolean fitColumnsToWindow)
  {
    m_fitColumnsToWindow = fitColumnsToWindow;
  }

  /**
   * Builds a new list on each call, keeping layout order and skipping null and hidden columns.
   */
  public ColumnList getShownColumns()
  {
    ColumnList shownColumns = new ColumnList();
    for (int i = 0; i < size(); i++)
    {
      IColumn column = getColumnAt(i);
      if (column != null && column.shown()) { shownColumns.add(column); }
    }
    return shownColumns;
  }

  /**
   * Created on the first addTableListener(); null means no table was added. The copy-on-write set
   * lets syncTables() iterate while tables register or unregister.
   */
  private transient CopyOnWriteArraySet<GridTable> listeners;

  public void addTableListener(final GridTable listener)
  {
    if (listeners == null) { listeners = new CopyOnWriteArraySet<GridTable>(); }
    listeners.add(listener);
  }

  public void removeTableListener(final GridTable listener)
  {
    if (listeners == null) { return; }
    listeners.remove(listener);
  }

  /**
   * destIndex counts shown columns only and is turned into a full-list position before the column
   * is removed. Example: for [A, B hidden, C, D], moveColumn(D, 1) finds C at real index 2;
   * removing D leaves [A, B, C], and inserting at 2 gives [A, B, D, C].
   */
  public void moveColumn(IColumn column, int destIndex)
  {
    ColumnList shownColumns = getShownColumns();
    int destRealIndex = indexOf(shownColumns.get(destIndex));
    shownColumns.remove(column);
    shownColumns.add(destIndex, column);

    remove(column);
    add(destRealIndex, column);
  }

  /**
   * Pushes the shown columns to every attached table.
   */
  @Override
  public void syncTables()
  {
    if (listeners == null) { return; }
    final ColumnList shownColumns = getShownColumns();
    for (GridTable t : listeners) {
      // keep the intercell spacing across setColumns()
      final Dimension spacing = t.getIntercellSpacing();
      t.setColumns(shownColumns);
      t.setIntercellSpacing(spacing);

      // Reapplied on every sync so a changed fit flag reaches tables already attached.
      t.setAutoResizeMode(getAutoResizeMode());
    }
  }

  public int getAutoResizeMode()
  {
    return m_fitColumnsToWindow ?
        JTable.AUTO_RESIZE_ALL_COLUMNS :
        JTable.AUTO_RESIZE_OFF;
  }

  @Override
  public final Class<IColumn> getElementClass()
  {
    return null;
  }

  @Override
  public Object getDefaultItem()
  {
    return null;
  }

  /**
   * Flips the visibility of the column at the given position.
   */
  @Override
  public void toggleColumn(int columnRealIndex)
  {
    // columnRealIndex is a position in the full list, hidden columns included.
    final IColumn column = getColumnAt(columnRealIndex);
    column.setShown(!column.shown());
  }

  @Override
  public boolean moveColumnUp(final int columnIndex)
  {
    // Index 0 cannot move up, so false reports that nothing changed; otherwise the column is
    // reinserted one slot earlier.
    if (columnIndex == 0) { return false; }
    add(columnIndex - 1, remove(columnIndex));
    return true;
  }

  @Override
  public boolean moveColumnDown(final int columnIndex)
  {
    if (columnIndex == (size() - 1)) { return false; }
    add(columnIndex + 1, remove(columnIndex));
    return true;
  }

  // -- ListModel ----------------------------------------------------

  @Override
  public int getSize()
  {
    return size();
  }

  @Override
  public Object getElementAt(int index)
  {
    return get(index);
  }

  @Override
  public void addListDataListener(ListDataListener l)
  {
    listDataListeners.add(l);
  }

  @Override
  public void removeListDataListener(ListDataListener l)
  {
    listDataListeners.remove(l);
  }

  protected void fireContentsChanged(int index1, int index2)
  {
    ListDataEvent e = new ListDataEvent(this,
        ListDataEvent.CONTENTS_CHANGED, index1, index2);
    // Dispatches over an array snapshot so a listener may add or remove listeners while it is
    // notified.
    Object[] workingListeners = listDataListeners.toArray();
    for (int i = 0; i < workingListeners.length; ++i)
    {
      ((ListDataListener) workingListeners[i]).contentsChanged(e);
    }
  }

  public void setColumnShown(IColumn column, boolean flag)
  {
    column.setShown(flag);
  }

  /**
   * Returns true if the visibility of the given column has been changed.
   */
  @Override
  public boolean setColumnShownById(int id, boolean isShown)
  {
    // False both for an unknown id and when the column already has the requested visibility.
    IColumn column = getColumnByIndex(id);
    if (column == null) { return false; }
    if (isShown != column.shown())
    {
      column.setShown(isShown);
      return true;
    }
    return false;
  }

  /** Query whether the column specified by id is currently shown. */
  public boolean isColumnShown(int id)
  {
    IColumn column = getColumnByIndex(id);
    if (column == null) { return false; }
    return column.shown();
  }

  /**
   * Linear search for the first IdentifierColumn with a matching id; null when none matches. Other
   * column types are logged and skipped, and a null entry logs a dump of the layout before the
   * search goes on.
   */
  public IColumn getColumnByIndex(int id)
  {
     IColumn findMe = null;
     for (IColumn column : this)
     {
       if (column instanceof IdentifierColumn)
       {
         if (((IdentifierColumn) column).getId() != id) { continue; }
         findMe = column;
         break;
       }
       // columns without an id are logged; a null entry dumps the layout
       if (column != null)
       {
         ArrayUtils.warn("Unexpected column type " +
           column.getClass());
         continue;
       }
       ArrayUtils.error(">>> Dump for BAD Layout " + describe(""));
     }

     return findMe;
  }

  public JtsTableLayout copy()
  {
    // clone() shares the listener fields with the original, so both are replaced to keep the copy
    // from notifying the original's tables or list listeners.
    JtsTableLayout result = (JtsTableLayout)this.clone();
    result.listeners = null;
    result.listDataListeners = new ArrayList<>();

    for (int i = 0; i < result.getSize(); i++)
    {
      IColumn column = result.get(i);
      try
      {
        // Each ShowableColumn entry is replaced by the result of its clone(); if that throws, the
        // exception is logged and the shared entry stays at that index.
        if (column instanceof ShowableColumn)
        {
	  Object clonedColumn = ((ShowableColumn)column).clone();
	  result.set(i, (IColumn)clonedColumn);
        }
      }
      catch (Exception e)
      {
        ArrayUtils.logException(e);
      }
    }

    return result;
  }

  /**
   * Writes the name, then each column as a bracketed entry with the id first for an
   * IdentifierColumn, e.g. "name: [5, Bid][Last]".
   */
  private String describe(final String prefix)
  {
    final StringBuffer sb = new StringBuffer(prefix)
        .append(getName()).append(": ");

    final String open = "[";
    final String delimiter = ", ";
    final String close = "]";

    for (Iterator iter = this.iterator(); iter.hasNext(); )
    {
      IColumn column = (IColumn) iter.next();
      sb.append(open);
      if (column == null) { sb.append("NULL"); continue; }

      if (column instanceof IdentifierColumn)
      {
        sb.append(((IdentifierColumn)column).getId())
            .append(delimiter);
      }
      sb.append(column.getHeaderText());
      sb.append(close);
    }

    return sb.toString();
  }

  @Override
  public String toString()
  {
    return describe("");
  }
}
