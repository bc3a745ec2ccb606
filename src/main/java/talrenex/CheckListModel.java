/*
 * A list model whose items can be checked; toggle flips the check of the item at the given index.
 */
package talrenex;

import javax.swing.ListModel;

/** The items of a check list; a click toggles the item's check. */
public interface CheckListModel extends ListModel {
	void toggle( int index);
}
