/*
 * Marker interface that adds nothing to IdentifierColumn.
 */
package feature.customspread;

import jcolumn.IdentifierColumn;

public interface CustomSpreadView extends IdentifierColumn {
	
}
