/*
 * On a font change, sets the header label to the panel's header font, then makes the arrow button
 * a square whose side is the label's new preferred height.
 */
package feature.activitymonitor.ui;

import java.awt.Dimension;
import java.awt.Font;

import jclient.SettingsListener;

class FontSizeListener implements SettingsListener {

	final GradientHeaderPanel owner;

	FontSizeListener(GradientHeaderPanel headerPanel) {
		owner = headerPanel;
	}

	@Override
	public void applyFont(Font font) {

		owner.setLabelFont(owner.getHeaderFont());
		int dimension = owner.getLabel().getPreferredSize().height;

		GradientHeaderPanel.accessArrowButton(owner).setPreferredSize(new Dimension(dimension, dimension));
	}

}
