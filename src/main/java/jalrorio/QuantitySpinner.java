/*
 * Registers the dialog's refresh as the spinner's action listener; the dialog is called without a
 * null check.
 */
package jalrorio;

import veldaren.spinner.NumberSpinner;

/** A leg's quantity in a combo dialog; Enter in it shows again whether the combo can be ordered. */
class QuantitySpinner extends NumberSpinner {
	private static final long serialVersionUID = 1L;

	QuantitySpinner(ComboDialog dialog) {
		addActionListener(e -> dialog.refresh());
	}
}
