/*
 * Gives the label text for a single entry or for a whole row, with one method for each.
 */
package talrenex;

/** The label the trade log shows for an entry or a row (e.g. in its group and filter menus). */
interface RowLabeler {
	String getLabel( ExecEntry entry);

	String getLabel( Row1LegX row);
}
