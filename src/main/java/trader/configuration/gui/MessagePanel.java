/*
 * Keeps a vertical list of text notes, one label per distinct text, and hides itself whenever the
 * list is empty. addMessage and removeMessage both look a note up by its exact text, so a note can
 * only be withdrawn with the same string it was posted with. Every change ends in changed(), which
 * updates visibility and layout together.
 */
package trader.configuration.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The message area of the settings window: the notes that its pages post about the values being
 * edited (for example a percent amount on a trailing order), one line each, in the order posted.
 * A page withdraws a note with the same text it posted; the area is hidden while it holds none.
 */
public class MessagePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Keyed by text, so a repeated text is rejected and removal finds the label. Insertion order
     * matches the order the labels were added to the panel.
     */
    private final Map<String, JLabel> messages = new LinkedHashMap<String, JLabel>();

    public MessagePanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Starts hidden because no note is held yet.
        setVisible(false);
    }

    /** Shows the message; a message already shown is not shown twice. */
    public void addMessage(String message) {
        if (this.messages.containsKey(message))
            return;
        JLabel label = new JLabel(message);
        this.messages.put(message, label);
        add(label);
        changed();
    }

    /** Takes the message away; nothing happens when it is not shown. */
    public void removeMessage(String message) {
        JLabel label = this.messages.remove(message);
        if (label == null)
            return;
        remove(label);
        changed();
    }

    private void changed() {
        setVisible(!this.messages.isEmpty());
        // The panel may already be laid out when a label is added or removed, so it needs a new
        // layout and a repaint.
        revalidate();
        repaint();
    }
}
