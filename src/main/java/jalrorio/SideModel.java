/*
 * Offers Buy and Sell; getSide gives '2' only for Sell and '1' for anything else, including no
 * selection.
 */
package jalrorio;

import javax.swing.DefaultComboBoxModel;

/** Buy or sell of a leg as a choice list; the side is its FIX Side code (54). */
public class SideModel extends DefaultComboBoxModel<String> {
	private static final long serialVersionUID = 1L;

	public SideModel() {
		super(new String[] { "Buy", "Sell" });
	}

	public char getSide() {
		return "Sell".equals(getSelectedItem()) ? '2' : '1';
	}
}
