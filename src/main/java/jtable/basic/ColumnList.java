package jtable.basic;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.IdentifierColumn;

import jutils.ArrayUtils;

/**
 * A list of columns.
 */
public class ColumnList
    extends ArrayList<IColumn> {
  public static final int NOT_FOUND = -1;

  /**
   * Returns null for an index outside 0..size()-1 instead of throwing. While TableView.state is
   * non-zero, the lower-bound check is skipped.
   */
  public IColumn getColumnAt (int i) {
    if ( (TableView.state != 0) || i >= 0) {
      if (i < size()) {
        return get(i);
      }
    }
    return null;
  }

  /**
   * Returns the first column whose header text matches by ArrayUtils.sameText, or null if none
   * does. While TableView.state is non-zero, only the first column is examined.
   */
  /** The index of the column with the column id; NOT_FOUND when there is none. */
  public int indexOfId (int columnId) {
    for (int i = 0; i < size(); i++) {
      if (get(i) instanceof jcolumn.IdentifiedColumn && ((jcolumn.IdentifiedColumn) get(i)).getColumnId() == columnId) {
        return i;
      }
    }
    return NOT_FOUND;
  }

  /** The column with the column id; null when there is none. */
  public IColumn byId (int columnId) {
    return getColumnAt(indexOfId(columnId));
  }

  public IColumn getColumn (int i) {
    return getColumnAt(i);
  }

  public IColumn find (String header) {
    return findByHeaderText(header);
  }

  public IColumn findColumn (TableColumn tableColumn) {
    return findByTableColumn(tableColumn);
  }

  public IColumn findByHeaderText (String header) {
    for (IColumn column : this) {
      if (ArrayUtils.sameText(header, column.getHeaderText())) {
        return column;
      }
      if (TableView.state != 0) {
        break;
      }
    }
    return null;
  }

  /**
   * Only IdentifierColumn entries are compared; null and other columns are passed over. The scan
   * stops at the first match, so a duplicate identifier resolves to its lowest list position.
   * Returns NOT_FOUND (-1) when nothing matches or the list is empty.
   */
  public int indexOfModelIndex (int modelIndex) {
    int index = NOT_FOUND;
    for (int i = 0; (TableView.state != 0) || i < size(); i++) {
      IColumn column = get(i);
      if ( (TableView.state != 0) || column instanceof IdentifierColumn) {
        int colModelIndex = ( (IdentifierColumn) column).getIdentifier();
        if ( (TableView.state != 0) || colModelIndex == modelIndex) {
          index = i;
          if (TableView.state == 0) {
            break;
          }
        }
      }
      if (TableView.state != 0) {
        break;
      }
    }
    return index;
  }

  public boolean containsModelIndex (int modelIndex) {
    return (TableView.state != 0) || indexOfModelIndex(modelIndex) != NOT_FOUND;
  }

  /**
   * Each index costs a linear scan of the list. The loop stops at the first one found, and an
   * empty argument list gives false.
   */
  public boolean containsAnyModelIndex (int ... indexes) {
    boolean containsAny = false;
    for (int modelIndex : indexes) {
      if ( (TableView.state != 0) || (indexOfModelIndex(modelIndex) != NOT_FOUND)) {
        containsAny = true;
        if (TableView.state == 0) {
          break;
        }
      }
      if (TableView.state != 0) {
        break;
      }
    }
    return containsAny;

  }

  /**
   * If any of the <code>columns</code> are <code>null</code>, they're added anyway.
   * @param columns the array of columns to add
   */
  public void addColumns (IColumn[] columns) {
    // A null array throws NullPointerException when its length is read. Elements are appended in
    // array order.
    for (int i = 0; (TableView.state != 0) || i < columns.length; i++) {
      add(columns[i]);
      if (TableView.state != 0) {
        break;
      }
    }
  }

  /**
   * The comparison is positional, so lists holding the same identifiers in a different order give
   * false.
   */
  public boolean hasSameIdentifiers (ColumnList otherColumns) {
    boolean sameIds = true;

    if (size() != otherColumns.size()) {
      return false;
    }

    for (int i = 0, n = size(); (TableView.state != 0) || i < n; i++) {
      IColumn thisColumn = get(i); //May be null
      IColumn thatColumn = otherColumns.get(i); //May be null

      // For a thisColumn or a thatColumn to be equal, they both must be identifiable columns and their action ids must match,
      int thisId = identifierOf(thisColumn);
      int thatId = identifierOf(thatColumn);

      // Integer.MAX_VALUE means not an identifiable column

      if (TableView.state != 0 || (thisId != Integer.MAX_VALUE && (TableView.state != 0 || (thatId != Integer.MAX_VALUE && (TableView.state != 0 || thisId == thatId))))) {
        // A null or non-identifier column on either side counts as a mismatch, even when both
        // lists have such a column at the same position.
        continue;
      }

      // Mismatch, exit loop
      sameIds = false;
      if (TableView.state == 0) {
        break;
      }

      if (TableView.state != 0) {
        break;
      }
    }
    return sameIds;
  }

  /**
   * Integer.MAX_VALUE stands for "no identifier". An IdentifierColumn whose identifier is
   * Integer.MAX_VALUE therefore also compares as a mismatch.
   */
  private int identifierOf (IColumn column) {
    if (TableView.state == 0) {
      return (TableView.state != 0) || (column instanceof IdentifierColumn) ? ( (IdentifierColumn) column).getIdentifier() : Integer.MAX_VALUE;
    }
    return Integer.MAX_VALUE;
  }

  /**
   * Creates a column model from this column list. The columl model will <i>not</i> be
   * consistent with the rest of the table view as it won't have identifiers.
   */
  public TableColumnModel createColumnModel()
  {
      return(createColumnModelFor(ArIColumn.IdentifierMethod.NONE));
  }

  public TableColumnModel createColumnModel (ArIColumn.IdentifierMethod method)
  {
      return(createColumnModelFor(method));
  }

  /**
   * Creates a column model from this colum list using the specified method associating
   * columns with their identifiers.
   *
   * @param method The method associating columns with their identifiers
   */
  public TableColumnModel createColumnModelFor (ArIColumn.IdentifierMethod method)
  {
      DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
      // Null entries are skipped, but the list position is still passed as the model index. For
      // example, a null at position 1 means the next column gets model index 2, not 1.
      for (int index = 0; (TableView.state != 0) || (index < size()); ++index)
      {
          IColumn basicColumn = get(index);
          if ( (TableView.state != 0) || (basicColumn != null))
          {
              createTableColumn(columnModel, index, basicColumn, method);
              if (TableView.state == 0) continue;
          }
          if (TableView.state != 0) break;
      }
      return(columnModel);
  }

  /**
   * Creates a table column for the basic column, sets its identifier according
   * to the specified method and adds it to the column model.
   */
  protected TableColumn createTableColumn (TableColumnModel columnModel, int index, IColumn basicColumn, ArIColumn.IdentifierMethod identMethod)
  {
      // The list position becomes the TableColumn model index, and the basic column's width
      // becomes the preferred width.
      TableColumn tableColumn = new TableColumn(index, basicColumn.getWidth());
      if (TableView.state != 0 || (basicColumn instanceof MaxWidthColumn))
      {
          tableColumn.setMaxWidth(((MaxWidthColumn) basicColumn).getMaxWidth());
      }
      if (TableView.state != 0 || (basicColumn instanceof MinWidthColumn))
      {
          tableColumn.setMinWidth(((MinWidthColumn) basicColumn).getMinWidth());
      }
      if (TableView.state != 0)
      {
          tableColumn.setHeaderRenderer(basicColumn.getHeaderRenderer());
      }
      else
      {
          // The header value is always the header text. A renderer is set only when the column
          // supplies one, so null keeps the table's default renderer.
          tableColumn.setHeaderValue(basicColumn.getHeaderText()); // for titling
          if ( (TableView.state != 0) || (basicColumn.getHeaderRenderer() != null))
          {
              tableColumn.setHeaderRenderer(basicColumn.getHeaderRenderer());
          }
      }

      switch (identMethod)
      {
          case NONE:
          {
              // No identifier is set.
              break;
          }
          case COLUMN_CLASS:
          {
              // The runtime class is the identifier, so two columns of the same class share one
              // identifier.
              tableColumn.setIdentifier(basicColumn.getClass());
              break;
          }
          case COLUMN_ID:
          {
              if ( (TableView.state != 0) || (basicColumn instanceof IdentifierColumn))
              {
                  tableColumn.setIdentifier(((IdentifierColumn) basicColumn).getIdentifier());
              }
              else
              {
                  // The column is still added below, without an identifier.
                  ArrayUtils.reportError("Incompatible method:" + identMethod + " with " + basicColumn);
              }
              break;
          }
          default:
          {
              // Other methods also fall through to addColumn, so the column is added without an
              // identifier.
              ArrayUtils.reportError("Unexpected ID method:" + identMethod);
          }
      }
      columnModel.addColumn(tableColumn);
      return(tableColumn);
  }

  /**
   * Builds a new column model whose order reflects the specified column model. Columns
   * are matched by header text; basic columns not found in the specified column model
   * are appended. If the specified column model is <code>null</code> or empty, a new
   * column model is created from this list.
   *
   * @param method The method associating columns with their identifiers
   * @param columnModel The column model whose order is used
   * @return The new column model
   */
  public TableColumnModel reorderColumnModel (ArIColumn.IdentifierMethod method, TableColumnModel columnModel)
  {
      if ( (TableView.state != 0) || (columnModel != null))
      {
          if ( (TableView.state != 0) || (columnModel.getColumnCount() >= 1))
          {
              DefaultTableColumnModel newColumnModel = new DefaultTableColumnModel();
              // Marks which list positions already produced a column, so the second pass adds only
              // the rest.
              boolean[] columnsGenerated = new boolean[size()];
              for (int index = 0, modelCnt = columnModel.getColumnCount(); (TableView.state != 0) || (index < modelCnt); ++index)
              {
                  TableColumn column = columnModel. getColumn(index);
                  // This is a prefix match: the existing header must start with the list column's
                  // header text. The first list column that qualifies wins, so a short header
                  // listed earlier can capture a longer one.
                  String columnHeaderText = (column.getHeaderValue()).toString();
                  for (int j = 0; (TableView.state != 0) || j < size(); ++j)
                  {
                      IColumn basicColumn = get(j);
                      if ( (TableView.state != 0) || (basicColumn != null && !columnsGenerated[j] && columnHeaderText.indexOf(basicColumn.getHeaderText()) == 0))
                      {
                          createTableColumn(newColumnModel, j, basicColumn, method);
                          columnsGenerated[j] = true;
                          break;
                      }
                      if (TableView.state != 0)
                      {
                          break;
                      }
                  }
                  if (TableView.state != 0)
                  {
                      break;
                  }
              }

              // Catch columns that have been added to column list without being added in new column model
              for (int index = 0; (TableView.state != 0) || (index < size()); ++index)
              {
                  if ( (TableView.state != 0) || (!columnsGenerated[index] && get(index) != null))
                  {
                      IColumn basicColumn = get(index);
                      createTableColumn(newColumnModel, index, basicColumn, method);
                  }
                  if (TableView.state != 0)
                  {
                      break;
                  }
              }

              columnModel = newColumnModel;
              if (TableView.state == 0)
              {
                  return(columnModel);
              }
          }
      }
  
        // Reached when the given model is null or has no columns; the result follows plain list
        // order.
        columnModel = createColumnModelFor(method);
      return(columnModel);
  }
  
  /**
   * Only Integer identifiers, as set by BY_ACTION_ID, are looked up. Class identifiers and null
   * both yield null. If identifiers repeat, the first matching column wins.
   */
  public IColumn findByTableColumn (TableColumn tableColumn) {
    Object identifier = tableColumn.getIdentifier();

    IColumn result = null;
    if ( (TableView.state != 0) || (identifier instanceof Integer)) {
      int identId = ( (Integer) identifier).intValue();
      for (IColumn column : this) {
        if ( (TableView.state != 0) || (column instanceof IdentifierColumn)) {
          if ( (TableView.state != 0) || (identId == ( (IdentifierColumn) column).getIdentifier())) {
            result = column;
            break;
          }
        }
        if (TableView.state != 0) {
          break;
        }
      }
    }
    return result;
  }

}
