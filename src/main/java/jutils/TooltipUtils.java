/*
 * Reads the enabled flag of Swing's shared ToolTipManager, which ToolTipManager.setEnabled
 * switches for every component at once.
 */
package jutils;

import javax.swing.ToolTipManager;

/**
 * The state of the shared tooltip manager.
 */
public final class TooltipUtils
{
	private TooltipUtils() {
	}

	/** True while tooltips are switched off for the whole program. */
	public static boolean isTooltipManagerDisabled() {
		return !ToolTipManager.sharedInstance().isEnabled();
	}
}
