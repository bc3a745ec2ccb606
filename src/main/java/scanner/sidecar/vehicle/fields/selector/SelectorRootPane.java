/*
 * Root pane for an anchored popup that installs the basic root pane UI whenever its UI is updated,
 * whatever the current look and feel.
 */
package scanner.sidecar.vehicle.fields.selector;

import javax.swing.JRootPane;
import javax.swing.plaf.basic.BasicRootPaneUI;

class SelectorRootPane extends JRootPane
{
	final AnchoredPopup window;

	SelectorRootPane(AnchoredPopup window)
	{
		this.window = window;
	}

	@Override
	public void updateUI()
	{
		setUI(BasicRootPaneUI.createUI(this));
	}
}
