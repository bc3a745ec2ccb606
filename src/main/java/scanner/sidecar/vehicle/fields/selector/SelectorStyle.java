/*
 * A plain mutable holder of four colors that start null. Background and foreground can be read
 * back, while the two selected colors are only written through setters.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Color;

/**
 * Colors of a selector panel; a null color keeps the look-and-feel default.
 */
public class SelectorStyle {

	private Color background;
	private Color foreground;
	private Color selectedBackground;
	private Color selectedForeground;

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public void setSelectedBackground(Color selectedBackground) {
		this.selectedBackground = selectedBackground;
	}

	public void setSelectedForeground(Color selectedForeground) {
		this.selectedForeground = selectedForeground;
	}
}
