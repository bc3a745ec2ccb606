/*
 * Names the research source a window reads and derives from it the kind of window, each kind
 * carrying the size it opens with. DEFAULT uses NewsItem.DEFAULT_SOURCE.
 */
package feature.rss.research;

import java.awt.Dimension;

import feature.rss.newswire.NewsItem;

/**
 * Where a research window's reports come from: a research source (the default research source
 * when none is chosen), and the kind of window that shows them.
 */
public class ResearchProvider {

	/** The kinds of research window, by the size they open with. */
	public enum Kind {
		REPORTS(new Dimension(700, 450)),
		SOURCE(new Dimension(600, 400));

		private final Dimension defaultSize;

		Kind(Dimension defaultSize) {
			this.defaultSize = defaultSize;
		}

		public Dimension defaultSize() {
			// Returns a fresh copy each time, because Dimension is mutable and every caller shares
			// the enum's instance.
			return new Dimension(defaultSize);
		}
	}

	public static final ResearchProvider DEFAULT = new ResearchProvider(NewsItem.DEFAULT_SOURCE);

	private final NewsItem source;

	public ResearchProvider(NewsItem source) {
		this.source = source;
	}

	public NewsItem getSource() {
		return source;
	}

	/** The default source lists every report; a source of its own gets a smaller window. */
	public Kind getKind() {
		// This is an identity comparison: only the DEFAULT_SOURCE object itself gives REPORTS (700
		// by 450), and any other source, even an equal one, gives SOURCE (600 by 400).
		return source == NewsItem.DEFAULT_SOURCE ? Kind.REPORTS : Kind.SOURCE;
	}
}
