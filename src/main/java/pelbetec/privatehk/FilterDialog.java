/*
 * Builds a modal dialog with one row per filter. Each row holds a box to use the filter, one box
 * per base source and one per capability, each wired to its own toggle listener that is given this
 * dialog. The selected set starts with every filter. OK is wired to ApplyAndHideListener and
 * Cancel to HideDialogListener. showDialog clears confirmed, blocks in setVisible and returns
 * confirmed once the dialog closes, so only a call to setConfirmed can make it true.
 */
package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import feature.rss.newswire.SourceCapability;

/**
 * Picks news source filters: one box per filter (checked: the filter is used), one box per base
 * source of the filter (checked: the source stays in its selection) and one box per capability
 * (checked: sources with it are asked for). OK keeps the choice (isConfirmed()), Cancel only
 * hides the dialog. Every filter starts out chosen, with all its sources.
 */
class FilterDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Insertion-ordered set, filled with every filter in the constructor and reachable by the
     * listener classes through selectedFilters.
     */
    private final Set<SourceFilter> selected = new LinkedHashSet<SourceFilter>();
    /**
     * Result of the latest showing; it stays false unless setConfirmed is called.
     */
    private boolean confirmed;

    FilterDialog(Window owner, String title, Collection<SourceFilter> filters,
            Collection<SourceCapability> capabilities) {
        // APPLICATION_MODAL makes setVisible(true) in showDialog block until the dialog is hidden.
        super(owner, title, ModalityType.APPLICATION_MODAL);
        // Zero rows and one column lets the grid grow by one row per filter.
        JPanel rows = new JPanel(new GridLayout(0, 1));
        for (SourceFilter filter : filters) {
            selected.add(filter);
            JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
            row.setBorder(BorderFactory.createTitledBorder(filter.getName()));
            JCheckBox use = new JCheckBox(filter.getName(), true);
            use.addActionListener(new FilterToggleListener(this, use, filter));
            row.add(use);
            for (String base : filter.getBase()) {
                JCheckBox source = new JCheckBox(base, true);
                source.addActionListener(new StringFilterToggle(this, filter, base, source));
                row.add(source);
            }
            for (SourceCapability capability : capabilities) {
                // Capability boxes start unchecked and are labelled with the capability code;
                // every filter row gets the same full set of capabilities.
                JCheckBox box = new JCheckBox(String.valueOf(capability.code()), false);
                box.addActionListener(new CapabilityFilterToggle(this, filter, capability, box));
                row.add(box);
            }
            rows.add(row);
        }

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("OK");
        ok.addActionListener(new ApplyAndHideListener(this));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new HideDialogListener(this));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(rows, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack sizes the dialog only after all rows and buttons are in place, and the dialog is
        // then centered on the owner.
        pack();
        setLocationRelativeTo(owner);
    }

    /** Shows the dialog until OK or Cancel; true when OK closed it. */
    boolean showDialog() {
        // Reset before each showing, so an earlier OK does not carry over into a later Cancel.
        confirmed = false;
        setVisible(true);
        return confirmed;
    }

    boolean isConfirmed() {
        return confirmed;
    }

    /** @return the filters whose box is checked */
    Set<SourceFilter> getSelectedFilters() {
        // Returns the live field, not a copy, so later changes made through selectedFilters show
        // up in it.
        return selected;
    }

    /**
     * Static accessors let the listener classes, which are built with this dialog, read and write
     * its private state.
     */
    static void setConfirmed(FilterDialog dialog, boolean confirmed) {
        dialog.confirmed = confirmed;
    }

    static Set<SourceFilter> selectedFilters(FilterDialog dialog) {
        return dialog.selected;
    }
}
