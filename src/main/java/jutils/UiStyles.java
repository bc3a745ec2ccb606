/*
 * Holds the style names that window code sets as client properties, so that a look can single out
 * those components.
 */
package jutils;

/**
 * Names of component styles, set as a component's style client property (e.g. the table header
 * UI's style key) for a look to tell such components apart.
 */
public final class UiStyles
{
	/** The header of the scanner tables. */
	public static final String SCANNER_HEADER = "scannerHeader";

	private UiStyles() {
	}
}
