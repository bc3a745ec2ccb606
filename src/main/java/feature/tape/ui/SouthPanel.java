/*
 * A transparent JPanel with its default flow layout; the first component is added only when it is
 * not null.
 */
package feature.tape.ui;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The panels below a tape's table (date jump, price filter); transparent, as the tape is.
 */
class SouthPanel extends JPanel {

	final TimeSalesPanel panel;

	SouthPanel(TimeSalesPanel panel, Component first) {
		this.panel = panel;
		setOpaque(false);
		if (first != null) {
			add(first);
		}
	}
}
