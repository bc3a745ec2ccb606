/*
 * One public static switch, false at start, which any code may read or flip.
 */
package obtator.jutils;

/**
 * A switch the popups read and flip (qmor.additionalparams.AttachedPopup); off unless set.
 */
public final class RuntimeFlags
{
	public static boolean toggled;

	private RuntimeFlags() {
	}
}
