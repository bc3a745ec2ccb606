/*
 * Builds read-only, transparent HTML text panes that show one link and report clicks on it as
 * ActionEvents. Both instance accessors return the same shared factory. toHtml builds the same
 * markup that createLinkPane uses, so the text of an existing pane can be replaced.
 */
package veldaren.html;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;

/**
 * Makes read-only HTML panes showing a link; a click on the link reaches the listener.
 */
public class HtmlPaneFactory {
    private static final HtmlPaneFactory INSTANCE = new HtmlPaneFactory();

    public static HtmlPaneFactory instance() {
        return INSTANCE;
    }

    public static HtmlPaneFactory getInstance() {
        return INSTANCE;
    }

    /** The text as the link a pane of this factory shows (escaped), to put a new text in such a pane. */
    public static String toHtml(String text) {
        // The text is escaped so that characters such as < in the text are shown as they are, not
        // read as markup.
        return "<html><body><a href=\"link\">" + escape(text) + "</a></body></html>";
    }

    public JTextPane createPane(String text, ActionListener listener) {
        // The plain variant of createLinkPane, without style declarations of its own.
        return createLinkPane(text, "", listener);
    }

    /**
     * @param style CSS declarations for the text, e.g. its font
     */
    public JTextPane createLinkPane(String text, String style, ActionListener listener) {
        JTextPane pane = new JTextPane();
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.setOpaque(false);
        // Both the style and the text are escaped before they go into the markup, so a quote in
        // the style cannot end the attribute early.
        pane.setText("<html><body style=\"" + escape(style) + "\"><a href=\"link\">" + escape(text) + "</a></body></html>");
        pane.addHyperlinkListener(e -> {
            // Hover events, ENTERED and EXITED, are ignored; only an activated link reaches the
            // listener.
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                // The command string of the event is the unescaped text the pane was created with,
                // and the pane is the event source.
                listener.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, text));
            }
        });
        return pane;
    }

    private static String escape(String s) {
        // & must be replaced first. Otherwise the & in an already produced &lt; would become
        // &amp;lt;. For example, "a<b" becomes "a&lt;b".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
