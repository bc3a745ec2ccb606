/*
 * Rows implementing this hand their description to the table as styled pieces.
 */
package jcolumn;

import jcolumn.style.StyledText;

/** A row whose description is shown as decorated pieces of text. */
public interface DecoratedRow {
    StyledText[] getStyles();
}
