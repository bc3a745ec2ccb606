/*
 * Two static styles for a JToolTip. Both set the foreground and the background, so switching a
 * reused tip between them leaves no colour from the other style behind.
 */
package jutils;

import javax.swing.JToolTip;
import javax.swing.UIManager;

/**
 * Colours of tooltips that show one of two kinds of text on the same tip (a table reuses one
 * tooltip, so each style sets both colours).
 */
public final class TooltipStyler
{
	private TooltipStyler() {
	}

	/** The look and feel's own tooltip colours. */
	public static void applyPrimaryStyle( JToolTip tip) {
		// UIManager is read on every call, so a change of look and feel shows up the next time a
		// tip is styled.
		tip.setForeground( UIManager.getColor( "ToolTip.foreground"));
		tip.setBackground( UIManager.getColor( "ToolTip.background"));
	}

	/** The secondary text of the tips, on the tooltip background. */
	public static void applySecondaryStyle( JToolTip tip) {
		tip.setForeground( UiColors.SECONDARY_TEXT);
		tip.setBackground( UIManager.getColor( "ToolTip.background"));
	}
}
