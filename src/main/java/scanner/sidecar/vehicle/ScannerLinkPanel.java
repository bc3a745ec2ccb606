package scanner.sidecar.vehicle;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.sidecar.SidecarWindow2;
import jutils.ThemeColors;
import trader.common.tag.LabelKeys;

/**
 * Panel with a clickable link followed by a note label
 */
class ScannerLinkPanel extends JPanel {

	/**
	 * A clickable link followed by its note in parentheses.
	 */
	public ScannerLinkPanel(final TemplateFieldsPanel templateFieldsPanel) {
		// Set panel properties
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.setOpaque(false);

		// Create clickable linked field
		LinkLabel linkedField = new LinkLabel(LabelKeys.LINK.text());
		linkedField.addMouseListener(new TemplateLinkMouseListener(this, templateFieldsPanel, linkedField));
		linkedField.setFont(SidecarWindow2.SMALL_FONT);
		// Not focusable, so keyboard focus skips the link.
		linkedField.setFocusable(false);
		this.add(linkedField);

		// Create label
		JLabel label = new JLabel(LabelKeys.LINK_NOTE.wrappedText(" (", ")"));
		label.setFont(SidecarWindow2.SMALL_FONT);
		label.setForeground(ThemeColors.LABEL_FOREGROUND);
		this.add(label);
	}
}
