/*
 * Label that copies the owner renderer's font and foreground once, at creation, and uses the
 * renderer's empty border.
 */
package feature.rss.newswire;

import javax.swing.JLabel;

/** The time of a headline in a news row, in the renderer's font and colours. */
class DateTimeLabel extends JLabel {

	final NewsContentRenderer owner;

	DateTimeLabel(NewsContentRenderer owner, String text) {
		super(text);
		this.owner = owner;
		setBorder(NewsContentRenderer.getEmptyBorder());
		setFont(owner.getFont());
		setForeground(owner.getForeground());
	}
}
