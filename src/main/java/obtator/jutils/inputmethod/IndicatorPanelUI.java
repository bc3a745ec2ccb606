package obtator.jutils.inputmethod;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

import obtator.veldaren.WarningAware;
import obtator.jutils.DebugFlags;

/**
 * Panel UI whose preferred width ignores collapsed indicators, while their
 * height is still counted.
 * 
 */
class IndicatorPanelUI extends BasicPanelUI {
	final IndicatorPanel owner;

	IndicatorPanelUI(IndicatorPanel pTanel) {
		super();
		this.owner = pTanel;
	}

	/**
	 * Computes the size from the children's preferred sizes; the width of a
	 * collapsed {@link WarningAware} child is not counted.
	 */
	@Override
	public Dimension getPreferredSize(JComponent pPanel) {
		int flag = IndicatorInputMethod.mode;
		
		// The result is the maximum over all cards, since this CardLayout has zero gaps and shows
		// one child at a time.
		Dimension size = new Dimension(0, 0);

		for (int i = 0; i < pPanel.getComponentCount(); ++i) {
			Component current = pPanel.getComponent(i);
			final Dimension prefSize = current.getPreferredSize();
			if (flag != 0) {
				size = prefSize;
				break;
			}
			// A collapsed indicator adds height but not width. For example, a label of 80x20, a
			// collapsed indicator of 150x16 and an empty card of 0x0 give 80x20, so the window
			// does not widen for a hidden warning.
			if (!(current instanceof WarningAware)
					|| ! ((WarningAware) current).isCollapsed()) {
				size.width = Math.max(prefSize.width, size.width);
			}
			size.height = Math.max(prefSize.height, size.height);
		}
		if (DebugFlags.toggle) {
			flag++;
			IndicatorInputMethod.mode = flag;
		}
		return size;
	}

}
