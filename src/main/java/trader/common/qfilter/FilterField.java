/*
 * Wraps a text component in a panel, with a clear button and an optional area at its right end.
 * Every insert, removal or attribute change of the document goes through TextChangeRelay. The
 * relay sends the filter listeners the full current text and repaints. Escape, bound while the
 * field has focus, reaches the escape listeners through EscapeAction. paintChildren draws the hint
 * on top of the field while its text is empty.
 */
package trader.common.qfilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A text field that filters a list or table as the user types: the filter listeners are told of
 * each change of the text, Escape tells the escape listeners, and a clear button at the right end
 * empties the text. While the text is empty a grey hint shows what the field filters.
 */
public class FilterField extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JTextComponent field;
    private final String hint;
    private Color hintColor = Color.GRAY;
    /**
     * Copy-on-write lists, so a listener may add or remove listeners while an event is being sent
     * without breaking the loop.
     */
    private final List<FilterListener> filterListeners = new CopyOnWriteArrayList<FilterListener>();
    private final List<ActionListener> escapeListeners = new CopyOnWriteArrayList<ActionListener>();
    /** Holds the clear button and whatever subclasses put beside it. */
    private final JPanel endPanel = new JPanel(new BorderLayout());

    public FilterField(JTextComponent field, String hint) {
        super(new BorderLayout());
        this.field = field;
        this.hint = hint;
        // The empty border sets the field's insets, which paintChildren uses to place the hint.
        field.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        add(field, BorderLayout.CENTER);
        this.endPanel.setOpaque(false);
        JComponent clear = createClearButton();
        // A subclass returning null leaves the end panel empty but still added.
        if (clear != null)
            this.endPanel.add(clear, BorderLayout.WEST);
        add(this.endPanel, BorderLayout.EAST);
        // The relay is added once here, so every text change, including clearFilter and the clear
        // button, reaches the listeners.
        field.getDocument().addDocumentListener(new TextChangeRelay(this));
        // Bound for the focused field only, so Escape elsewhere in the window does not fire.
        field.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "filterEscape");
        field.getActionMap().put("filterEscape", new EscapeAction(this));
    }

    public JTextComponent getTextComponent() { return this.field; }

    public String getFilterText() { return this.field.getText(); }

    /** Empties the text (the filter listeners are told). */
    public void clearFilter() { this.field.setText(""); }

    public String getHint() { return this.hint; }

    public void setFieldBackground(Color color) { this.field.setBackground(color); }

    public void setTextForeground(Color color) { this.field.setForeground(color); }

    public void setBorderColor(Color color) { setBorder(BorderFactory.createLineBorder(color)); }

    public void setHintColor(Color color) {
        // Repainted so the hint shows in the new colour straight away.
        this.hintColor = color;
        repaint();
    }

    public void addFilterListener(FilterListener listener) { this.filterListeners.add(listener); }

    public void removeFilterListener(FilterListener listener) { this.filterListeners.remove(listener); }

    /** Told when Escape is pressed in the field. */
    public void addEscapeListener(ActionListener listener) { this.escapeListeners.add(listener); }

    public void removeEscapeListener(ActionListener listener) { this.escapeListeners.remove(listener); }

    /** The panel at the right end of the field, beside the clear button. */
    protected JPanel getEndPanel() { return this.endPanel; }

    /** The button that empties the text; subclasses may give another, or none (null). */
    protected JComponent createClearButton() {
        JButton button = new JButton("\u00d7");
        button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        button.setContentAreaFilled(false);
        // Not focusable, so clicking it leaves the keyboard focus in the field.
        button.setFocusable(false);
        button.addActionListener(e -> clearFilter());
        return button;
    }

    /** Tells the filter listeners the text now in the field. */
    protected void fireFilterChanged() {
        // Each event carries the whole current text, not the changed part.
        FilterEvent event = new FilterEvent(this, getFilterText());
        for (FilterListener listener : this.filterListeners)
            listener.filterChanged(event);
    }

    /**
     * Called by EscapeAction with the key action's event, which is passed on unchanged.
     */
    void fireEscape(ActionEvent e) {
        for (ActionListener listener : this.escapeListeners)
            listener.actionPerformed(e);
    }

    /** Paints the hint over the empty field. */
    @Override
    protected void paintChildren(Graphics g) {
        // Children are painted first so the hint lies over the field.
        super.paintChildren(g);
        if (this.hint == null || !this.field.getText().isEmpty())
            return;
        Insets insets = this.field.getInsets();
        g.setColor(this.hintColor);
        g.setFont(this.field.getFont());
        // With the field at y 0, a top inset of 1 and a font ascent of 12, the hint's baseline is
        // 13.
        int baseline = this.field.getY() + insets.top + g.getFontMetrics().getAscent();
        g.drawString(this.hint, this.field.getX() + insets.left, baseline);
    }

    /** Passes each change of the field's text on to the filter listeners. */
    private static final class TextChangeRelay implements DocumentListener {
        private final FilterField owner;

        TextChangeRelay(FilterField owner) { this.owner = owner; }

        @Override
        public void insertUpdate(DocumentEvent e) { changed(); }

        @Override
        public void removeUpdate(DocumentEvent e) { changed(); }

        @Override
        public void changedUpdate(DocumentEvent e) { changed(); }

        /**
         * Listeners are told before the repaint that shows or hides the hint.
         */
        private void changed() {
            this.owner.fireFilterChanged();
            this.owner.repaint();
        }
    }

    private static final class EscapeAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        private final FilterField owner;

        EscapeAction(FilterField owner) { this.owner = owner; }

        /**
         * Hands the event to the owner, which tells the escape listeners in order.
         */
        @Override
        public void actionPerformed(ActionEvent e) { this.owner.fireEscape(e); }
    }
}
