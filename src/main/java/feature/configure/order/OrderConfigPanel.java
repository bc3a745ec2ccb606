/*
 * Holds the entries of an order preset's page together with the state they consult: the current
 * preset, the selected row count, the preselect, lock and loading flags, and a pending-change
 * flag. Entries are added once through addEntry and read this state through the static accessors.
 * load swaps in a new preset and makes every entry re-evaluate itself while loading is true.
 * applyCurrent lets a field's action write the page back at once.
 */
package feature.configure.order;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;

import belvalio.OrderDefault;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.ui.PageContainer;
import feature.ui.PageEntry;
import feature.ui.SectionPanel;

import jfix.SecType;

/**
 * The option sections of an order preset's page. Each entry (a PanelPage) checks its section on
 * only while rows of the preset are selected, the preset and the page are not locked and the
 * preset's security type is supported; a check box change the user makes marks the page changed,
 * one made while the preset loads does not.
 */
public class OrderConfigPanel extends ConfigPanelBase implements PageContainer {
    private static final long serialVersionUID = 1L;

    /**
     * Entries are kept in the order they were added, which is also the order load revisits them.
     */
    private final List<PageEntry> entries = new ArrayList<PageEntry>();
    /**
     * Starts as an empty preset, so currentDefault has a value before the first load.
     */
    private OrderDefault current = new OrderDefault();
    private int selected;
    /**
     * Set only for the span of load; entries read it to tell a load from an edit.
     */
    private boolean loading;
    private boolean changePending;
    private boolean preselected;
    private boolean locked;

    public OrderConfigPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    @Override
    public void addSection(SectionPanel section) {
        add(section);
    }

    public void addEntry(PageEntry entry) {
        entries.add(entry);
        entry.addTo(this);
    }

    /**
     * Shows the preset with the count of its rows selected; preselected entries check even when
     * not asked to. The entries are checked again without the change being reported.
     */
    public void load(OrderDefault preset, int selectedRows, boolean preselect) {
        loading = true;
        try {
            // The fields are set before the loop because each entry reads them through the static
            // accessors while it re-evaluates.
            current = preset;
            selected = selectedRows;
            preselected = preselect;
            for (PageEntry entry : entries)
                entry.setChecked(entry.isChecked());
        } finally {
            // Cleared in finally, so an entry that throws does not leave every later change
            // treated as a load.
            loading = false;
        }
    }

    public OrderDefault currentDefault() {
        return current;
    }

    public void setLocked(boolean locked) {
        // Only the flag changes; entries see the new lock the next time they are checked, for
        // example at the next load.
        this.locked = locked;
    }

    static boolean isLoading(OrderConfigPanel panel) {
        return panel.loading;
    }

    static void setChangePending(OrderConfigPanel panel, boolean pending) {
        panel.changePending = pending;
    }

    /** A change of the user not reported yet. */
    static boolean hasPendingEdits(OrderConfigPanel panel) {
        return panel.changePending;
    }

    static boolean isPreselected(OrderConfigPanel panel) {
        return panel.preselected;
    }

    static int selectedCount(OrderConfigPanel panel) {
        return panel.selected;
    }

    static boolean isLocked(OrderConfigPanel panel) {
        return panel.locked;
    }

    static boolean isSupported(SecType secType) {
        return ClearingSupport.isSupported(secType);
    }

    /** Writes the page's values back now (an action of one of its fields). */
    static void applyCurrent(OrderConfigPanel panel) {
        try {
            // A refused value is reported through ArrayUtils.warn and is not rethrown, so the
            // field's action still completes.
            panel.apply(false);
        } catch (ConfigException e) {
            jutils.ArrayUtils.warn(e.toString());
        }
    }
}
