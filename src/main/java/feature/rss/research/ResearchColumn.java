/*
 * The column of research headlines, whose value is the whole entry for the news renderer to draw.
 * Its preferred width starts at the value given and changes only through setPreferredWidth, which
 * lets a caller widen it to the widest headline rendered.
 */
package feature.rss.research;

import java.awt.Component;

import feature.rss.NewsEntry;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * The column of research headlines; it widens to the widest headline rendered in it.
 */
public class ResearchColumn extends NonEditableColumn<NewsEntry, TableView<NewsEntry>> {

	private final String header;
	private int preferredWidth;

	public ResearchColumn(String header, int preferredWidth) {
		this.header = header;
		this.preferredWidth = preferredWidth;
	}

	@Override
	public String getHeaderText() {
		return header;
	}

	@Override
	public int getPreferredWidth() {
		return preferredWidth;
	}

	public void setPreferredWidth(int width) {
		// There is no bound check: any int is stored, and getPreferredWidth reports it as it is.
		preferredWidth = width;
	}

	@Override
	public Object getValue(TableView<NewsEntry> view, NewsEntry row) {
		return row;
	}

	@Override
	public void configureRenderer(TableView<NewsEntry> view, NewsEntry row, Component component, boolean selected, boolean focused) {
		// nothing to set: the news renderer draws the whole cell
	}
}
