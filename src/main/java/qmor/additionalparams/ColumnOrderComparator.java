/*
 * Orders columns by ascending getOrder value; for example orders 2 and 5 compare as 2 - 5 = -3, so
 * the first sorts earlier.
 */
package qmor.additionalparams;

import java.util.Comparator;

import jcolumn.Column;

class ColumnOrderComparator implements Comparator<Column> {
  final ColumnSorter owner;
  
  ColumnOrderComparator(ColumnSorter owner) {
    this.owner = owner;
  }
  
  @Override
  public int compare(Column c1, Column c2) {
    return c1.getOrder() - c2.getOrder();
  }
}
