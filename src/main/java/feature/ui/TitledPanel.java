/*
 * Builds a panel with a label header over a content component. The panel's name is the key its
 * settings go under, and it is the group's key when none is given. Styling calls change only the
 * header, and the stored style is reused whenever the font type changes, so style and font type
 * can be set in either order. The tab set with setTab is what saveSettings writes out, and destroy
 * drops it.
 */
package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

import feature.font.FontType;

import trader.common.tag.ActionGroup;
import trader.tab.TabPanel;

/**
 * A panel with a title header (the group's text) over its content. The tab it sits in saves its
 * settings with the panel's.
 */
public class TitledPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel header;
	private TabPanel tab;
	private int style;

	/** @param settingsKey the panel's name, the key its settings go under */
	public TitledPanel(ActionGroup group, String settingsKey, Component content) {
		this(group, settingsKey, true, content);
	}

	// guess: the flag tells whether the header shows at first
	public TitledPanel(ActionGroup group, boolean headerVisible, Component content) {
		this(group, group.key(), headerVisible, content);
	}

	private TitledPanel(ActionGroup group, String settingsKey, boolean headerVisible, Component content) {
		super(new BorderLayout());
		setName(settingsKey);
		header = new JLabel(group.getText());
		header.setVisible(headerVisible);
		add(header, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
	}

	public JLabel getHeader() {
		return header;
	}

	public void setTab(TabPanel tab) {
		this.tab = tab;
	}

	/** The look of the header (a java.awt.Font style: 0 plain, 1 bold, 2 italic). */
	public void setStyle(int style) {
		this.style = style;
		// Deriving from the current font keeps its family and size and changes only the style.
		header.setFont(header.getFont().deriveFont(style));
	}

	public void setTitle(String title) {
		header.setText(title);
	}

	/** Drops the content and the tab; the panel is not used afterwards. */
	public void destroy() {
		removeAll();
		tab = null;
	}

	/** The header's horizontal alignment (a SwingConstants value). */
	public void setTitlePosition(int position) {
		header.setHorizontalAlignment(position);
	}

	public void setFontType(FontType type) {
		// Reusing the stored style keeps bold or italic when the font type changes; before any
		// setStyle it is 0, plain.
		header.setFont(type.font().deriveFont(style));
	}

	/** Saves the state of the tab the panel sits in into the provider's content. */
	public void saveSettings(IContentProvider provider) {
		AbstractContent content = provider.getContent();
		// Nothing is saved before setTab, after destroy, or when the provider has no content.
		if (content != null && tab != null)
			content.save(tab);
	}
}
