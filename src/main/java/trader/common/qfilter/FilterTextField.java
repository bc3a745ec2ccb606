/*
 * Extends the filter field so that every text change is also reported to quick filter listeners,
 * and apply reports the current text again on demand. The base change notification is overridden
 * to run the base listeners first and then the quick listeners, each with the text read at that
 * moment. The clear button made by the base class gets its listeners replaced by one that runs the
 * action set through setClearAction, or clears the filter when none is set. A trailing component
 * from a subclass is added hidden to the end panel.
 */
package trader.common.qfilter;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * A filter field for a toolbar (a QuickFilter): besides the filter listeners, the quick filter
 * listeners are told of each change of the text and each time it is applied (apply()). The clear
 * button's action can be replaced, and subclasses may add a trailing component at the right end,
 * shown on request.
 */
public class FilterTextField extends FilterField implements QuickFilter {
    private static final long serialVersionUID = 1L;

    /**
     * Copy-on-write, so a listener may add or remove listeners during delivery; the loop keeps
     * going over the list as it was when delivery started.
     */
    private final List<QuickFilterListener> quickListeners = new CopyOnWriteArrayList<QuickFilterListener>();
    private final JComponent trailing;
    private ActionListener clearAction;

    public FilterTextField(JTextComponent field, String hint) {
        super(field, hint);
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialized and must not depend on them.
        this.trailing = createTrailingComponent();
        if (this.trailing != null) {
            this.trailing.setVisible(false);
            getEndPanel().add(this.trailing, BorderLayout.EAST);
        }
    }

    @Override
    public void addFilterListener(QuickFilterListener listener) { this.quickListeners.add(listener); }

    @Override
    public void removeFilterListener(QuickFilterListener listener) { this.quickListeners.remove(listener); }

    /** Tells the quick filter listeners the text now in the field, as when it changes. */
    public void apply() { fireQuickFilter(); }

    /** What the clear button does from now on, in place of emptying the text. */
    public void setClearAction(ActionListener action) { this.clearAction = action; }

    public void setTrailingVisible(boolean visible) {
        if (this.trailing != null) {
            this.trailing.setVisible(visible);
            // Revalidate so the end panel lays out again with or without the component.
            revalidate();
        }
    }

    /** The component at the right end of the field; none (null) unless a subclass gives one. */
    protected JComponent createTrailingComponent() { return null; }

    @Override
    protected JComponent createClearButton() {
        JComponent button = super.createClearButton();
        if (button instanceof AbstractButton) {
            AbstractButton b = (AbstractButton) button;
            // Whatever listeners the base button carries are removed, so only the replacement
            // below runs on a click; a button that is not an AbstractButton keeps its base
            // behaviour and ignores setClearAction.
            for (ActionListener l : b.getActionListeners())
                b.removeActionListener(l);
            b.addActionListener(e -> {
                if (this.clearAction != null)
                    this.clearAction.actionPerformed(e);
                else
                    clearFilter();
            });
        }
        return button;
    }

    @Override
    protected void fireFilterChanged() {
        super.fireFilterChanged();
        fireQuickFilter();
    }

    private void fireQuickFilter() {
        QuickFilterEvent event = new QuickFilterEvent(this, getFilterText());
        for (QuickFilterListener listener : this.quickListeners)
            listener.filterChanged(event);
    }
}
