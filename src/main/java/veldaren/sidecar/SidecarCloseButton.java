/*
 * Footer close button drawn by a custom UI. It is 11 by 12 pixels, has empty padding of 8 px above
 * and 5 px below, and paints no background.
 */
package veldaren.sidecar;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * Close button in the sidecar footer
 */
public class SidecarCloseButton extends JButton {

	private final static int ICON_WIDTH =  11;

	public SidecarCloseButton() {
		super();

		setUI(new SidecarCloseButtonUI(this, null));

		// The height is the icon width plus one, so 11 + 1 = 12.
		setPreferredSize(new Dimension(ICON_WIDTH, ICON_WIDTH +  1)); //NON-NLS 12

		EmptyBorder eb = new EmptyBorder(8,0,5,0);
		setBorder(eb);

		setOpaque(false);
	}

}
