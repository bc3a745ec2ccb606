/*
 * Lays the builder panel and an overlay button out by hand inside a layered pane, with the panel
 * filling the pane and the button shown only while the option chain is hidden.
 */
package feature.spreadbuilder.ui;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLayeredPane;

class ButtonOverlayPane extends JLayeredPane {
	final SpreadBuilderTab tab;
	final SpreadBuilderPanel3 panel;
	final JButton button;
	
	ButtonOverlayPane(SpreadBuilderTab tab, SpreadBuilderPanel3 nodePanel, JButton button) {
		this.tab = tab;
		this.panel = nodePanel;
		this.button = button;
	}
	
	@Override
	public Dimension getPreferredSize() {
		return this.panel.getPreferredSize();
	}
	
	@Override
	public void doLayout() {
		Dimension bounds = getSize();
		this.panel.setSize(bounds);
		// While the chain is not showing, the button sits near the right edge and is centred
		// vertically: a 600 by 400 pane gives bounds (480, 190, 130, 20). Zero bounds hide it
		// otherwise.
		if (!tab.getTabable().getChain().isShowing())
			this.button.setBounds(new Rectangle(bounds.width - 120, bounds.height / 2 - 10, 130, 20));
		else
			this.button.setBounds(0, 0, 0, 0);
	}
}
