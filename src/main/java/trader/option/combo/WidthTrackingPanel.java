package trader.option.combo;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * BorderLayout panel whose preferred width only grows. It remembers the widest preferred width
 * reported so far. If the base reports 120 and then 90, the panel keeps asking for 120.
 */
class WidthTrackingPanel extends JPanel {
	private int maxWidth;
	
    public WidthTrackingPanel() {
    	super(new BorderLayout());
    }
    
	@Override
	public Dimension getPreferredSize() {
		Dimension dim=super.getPreferredSize();
		
		// Only the width is held; the height passes through from the base layout unchanged.
		maxWidth=Math.max(maxWidth, dim.width);
		
		dim.width=maxWidth;

		return dim;
	}
}
