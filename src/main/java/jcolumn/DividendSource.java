/*
 * Columns implementing this build the dividend text for a row in a view, given the mouse event.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.TableView;

/** A column that can describe the dividends of a row's ticker. */
public interface DividendSource {
    String getDividendText(TableView<?> view, Object row, MouseEvent event);
}
