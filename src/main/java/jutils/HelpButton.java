/*
 * Swing action behind a dialog's Help button; build wraps it in a new JButton. The dialog's name
 * is read only when the button is clicked, so a name set after construction is the topic shown.
 */
package jutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import jhelp.HelpManager;

import trader.common.tag.ActionGroup;

/**
 * The Help button of an OkCancelDialog: opens the help topic named after the dialog.
 */
class HelpButton extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private final OkCancelDialog dialog;

	HelpButton( OkCancelDialog dialog, ActionGroup label) {
		super( label.getText());
		this.dialog = dialog;
	}

	JButton build() {
		return new JButton( this);
	}

	@Override
	public void actionPerformed( ActionEvent e) {
		HelpManager.getInstance().showTopic( dialog.getName());
	}
}
