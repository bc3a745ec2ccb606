/*
 * Transparent 12 by 12 button that shows the sidecar icon. It is drawn by IconButtonUI, with 8 px
 * of empty padding above and 5 px below.
 */
package veldaren.sidecar;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

import trader.common.IconResources;

import veldaren.plaf.IconButtonUI;

/**
 * Small icon button with a custom UI.
 */
public class SidecarIconButton extends JButton {


	public SidecarIconButton() {
		super(IconResources.SIDECAR_ICON.getIcon());
		setUI(new IconButtonUI());
		setPreferredSize(new Dimension(12,12));
		EmptyBorder eb = new EmptyBorder(8,0,5,0);
		setBorder(eb);
		setBorder(eb);
		setOpaque(false);
	}
}
