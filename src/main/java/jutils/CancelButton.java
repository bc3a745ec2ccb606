/*
 * Builds a Swing button whose text is the label's text; a press calls onCancelAction on the owning
 * dialog, the same call CloseActionListener makes for the escape key.
 */
package jutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import trader.common.tag.ActionGroup;

/**
 * The Cancel button of an OkCancelDialog: cancels and closes the dialog.
 */
class CancelButton extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private final OkCancelDialog dialog;

	CancelButton( OkCancelDialog dialog, ActionGroup label) {
		super( label.getText());
		this.dialog = dialog;
	}

	JButton build() {
		return new JButton( this);
	}

	@Override
	public void actionPerformed( ActionEvent e) {
		dialog.onCancelAction();
	}
}
