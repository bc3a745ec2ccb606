/*
 * An action listener for the owner editor's size combo. It parses the selected text as a quantity,
 * writes the formatted value into the size field, stores it as the editor's size and refreshes.
 * When parsing fails, it resets the size field and stores nothing.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.InvalidInputException;

import belvalio.OrderDefault;

import trader.common.Formatter;

class OrderComboListener implements ActionListener {
	final OrderEditor owner;

	OrderComboListener(final OrderEditor owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		try {
			final double d = OrderDefault.parseQuantity((String) OrderEditor.getSizeCombo(owner).getSelectedItem());
			OrderEditor.getSizeField(owner).setText(Formatter.format(d));
			OrderEditor.setSize(owner, d);
			OrderEditor.refresh(owner);
		} catch (final InvalidInputException ex) {
			OrderEditor.getSizeField(owner).reset();
		}
	}
}
