/*
 * Modal dialog with one radio button per TapeColumnMode. It preselects the mode saved in the time
 * and sales config, or the first mode when none is saved. OK records the selected mode and
 * disposes the dialog. Closing the dialog any other way leaves selectedMode null. Callers call
 * showDialog, which blocks because the dialog is modal, and then read getSelectedMode.
 */
package feature.tape.columns;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import feature.messages.DesktopMessage;

import cybezo.settings.TapeColumnMode;

/**
 * Asks the user how the time and sales tape lists its rows (one choice per column mode); OK keeps
 * the choice, closing the dialog keeps none.
 */
public class ColumnModeDialog extends JDialog {

	private final DesktopMessage message;
	private TapeColumnMode selectedMode;

	public ColumnModeDialog(JFrame owner, DesktopMessage message, String text) {
		super(owner, message.getTitle(), true);
		this.message = message;
		build(text);
	}

	public ColumnModeDialog(JDialog owner, DesktopMessage message, String text) {
		super(owner, message.getTitle(), true);
		this.message = message;
		build(text);
	}

	private void build(String text) {
		JPanel choices = new JPanel();
		ButtonGroup group = new ButtonGroup();
		// Indexed by ordinal so the OK handler can find each mode's button; the mode at ordinal 2
		// is buttons[2].
		JRadioButton[] buttons = new JRadioButton[TapeColumnMode.values().length];
		TapeColumnMode saved = jclient.ClientApp.getSettings().getTimeSalesConfig().getColumnMode();
		for (TapeColumnMode mode : TapeColumnMode.values()) {
			// When a mode is saved, only its button starts selected; when none is saved, the one
			// at ordinal 0 does. Either way exactly one button starts selected.
			JRadioButton b = new JRadioButton(mode.name(), saved != null ? mode == saved : mode.ordinal() == 0);
			buttons[mode.ordinal()] = b;
			group.add(b);
			choices.add(b);
		}
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			// The button group keeps a single button selected, so this loop sets selectedMode
			// once.
			for (TapeColumnMode mode : TapeColumnMode.values()) {
				if (buttons[mode.ordinal()].isSelected()) {
					selectedMode = mode;
				}
			}
			// Disposing ends the modal wait in showDialog.
			dispose();
		});
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(ok);
		getContentPane().add(new JLabel(text), BorderLayout.NORTH);
		getContentPane().add(choices, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		pack();
	}

	public DesktopMessage getMessage() {
		return message;
	}

	public void showDialog() {
		Window owner = getOwner();
		// The dialog is centred on its owner, and setVisible blocks until OK is pressed or the
		// dialog is closed.
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	/** The mode chosen; null when the dialog was closed without a choice. */
	public TapeColumnMode getSelectedMode() {
		return selectedMode;
	}
}
