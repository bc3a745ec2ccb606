/*
 * Extends PlainDocument with an input-method flag: insertString and remove update it after each
 * edit, and setInputMethodActive tells the change listeners only when the value really changes.
 * The restricted flag and the static flowFlag are plain switches the document stores for others to
 * read.
 */
package obtator.trader.common.document;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

/**
 * A text document that tells its change listeners when the input method (for example one for
 * Asian text) is switched on or off for it.
 */
public class ObservableDocument extends PlainDocument {
    /** Shared switch read by the documents' character checks. */
    public static boolean flowFlag;

    private final EventListenerList changeListeners = new EventListenerList();
    /**
     * False until the first composed insert; changed only through setInputMethodActive.
     */
    private boolean inputMethodActive;
    /** While false, the document takes any text; its checks are left to whoever reads it. */
    private boolean restricted = true;

    public boolean isRestricted() { return this.restricted; }

    public void setRestricted(boolean restricted) { this.restricted = restricted; }

    public void addChangeListener(ChangeListener l) { this.changeListeners.add(ChangeListener.class, l); }

    public void removeChangeListener(ChangeListener l) { this.changeListeners.remove(ChangeListener.class, l); }

    public boolean isInputMethodActive() { return this.inputMethodActive; }

    // guess: nothing else in the tree tells the document of the input method (the
    // InputMethodController only reads isInputMethodActive on a change), and Swing inserts the text
    // an input method is composing with StyleConstants.ComposedTextAttribute, the committed text
    // without it; so the input method counts as active while the last text inserted is composed.
    // A composition the user cancels is only removed, so a removal ends it too (a composition
    // going on removes its old text and inserts the new).
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // The insert runs first; if it throws BadLocationException the flag and listeners are left
        // as they were.
        super.insertString(offs, str, a);
        setInputMethodActive(a != null && a.isDefined(StyleConstants.ComposedTextAttribute));
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException {
        super.remove(offs, len);
        setInputMethodActive(false);
    }

    public void setInputMethodActive(boolean active) {
        // Skipping unchanged values means a run of composed inserts sends one event, not one per
        // keystroke; e.g. composed, composed, committed gives true then false.
        if (this.inputMethodActive == active)
            return;
        this.inputMethodActive = active;
        // One event, with this document as its source, goes to every listener.
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : this.changeListeners.getListeners(ChangeListener.class))
            l.stateChanged(e);
    }
}
