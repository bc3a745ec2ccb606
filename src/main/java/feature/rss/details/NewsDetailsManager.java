/*
 * Builds an HTML page for an article on the caller's thread, then shows it in one reusable frame
 * created lazily on the event thread. Later opens reuse the same frame and pane, replacing the
 * title and text. Closing only hides the frame until dispose.
 */
package feature.rss.details;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import feature.rss.NewsItem;

/**
 * Shows a news article in a reading window: the headline, summary, body and link.
 */
public class NewsDetailsManager implements RssDetails {

	private JFrame window;
	private JEditorPane pane;

	@Override
	public void open(NewsItem item, String link, Component anchor) {
		String html = toHtml(item, link);
		SwingUtilities.invokeLater(() -> {
			if (window == null) {
				pane = new JEditorPane("text/html", "");
				pane.setEditable(false);
				window = new JFrame();
				window.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
				window.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
				window.setSize(new Dimension(500, 400));
			}
			window.setTitle(item.getTitle());
			pane.setText(html);
			// Moves the caret to the start, so a new article opens scrolled to its top.
			pane.setCaretPosition(0);
			window.setLocationRelativeTo(anchor);
			window.setVisible(true);
		});
	}

	static String toHtml(NewsItem item, String link) {
		StringBuilder sb = new StringBuilder("<html><body><h3>").append(escape(item.getTitle())).append("</h3>");
		if (item.getDescription() != null) {
			sb.append("<p><i>").append(escape(item.getDescription())).append("</i></p>");
		}
		String body = item.getContent() == null ? null : item.getContent().getText();
		if (body != null) {
			// A body that starts with a less-than sign is taken as markup and inserted unescaped;
			// any other body is escaped and wrapped in a paragraph.
			sb.append(body.startsWith("<") ? body : "<p>" + escape(body) + "</p>");
		}
		if (link != null) {
			sb.append("<p><a href=\"").append(escape(link)).append("\">").append(escape(link)).append("</a></p>");
		}
		return sb.append("</body></html>").toString();
	}

	private static String escape(String s) {
		// The ampersand is replaced first so that the entities added after it are not escaped
		// twice; null becomes the empty string.
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	void dispose() {
		if (window != null) {
			window.dispose();
		}
	}
}
