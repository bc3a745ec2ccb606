/*
 * Base Swing panel for editing one column's filter. It holds the filter, the advanced filter it
 * edits, the host and the column, and lays its children out left to right. Subclasses supply
 * applyFilter to push their field values into an advanced filter. Value formatting is delegated to
 * the host for this panel's column.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.filter.AbstractFilter;
import scanner.filter.ui.FilterUI;

import trader.common.ValidationException;

import obtator.trader.common.DialogCallback;

public abstract class AbstractFilterPanel extends JPanel implements DialogCallback {
    private final AbstractFilter filter;
    private final AdvancedFilter advancedFilter;
    private final TemplateHost owner;
    private final Column column;

    public AbstractFilter getFilter() {
        return filter;
    }

    public AdvancedFilter getAdvancedFilter() {
        return advancedFilter;
    }

    /**
     * Applies the given filter to the fields of this panel.
     */
    abstract void applyFilter(AdvancedFilter filter);

    public AbstractFilterPanel(TemplateHost owner, Column column, AbstractFilter filter, AdvancedFilter advancedFilter) {
        this.filter = filter;
        this.advancedFilter = advancedFilter;
        this.owner = owner;
        this.column = column;

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    /**
     * Validation failures from the field are swallowed, so a caller that applies several fields in
     * turn goes on to the next one.
     */
    protected void applyFilterTo(FilterUI field, AdvancedFilter advance) {
        try {
            field.apply(advance);
        }
        catch (ValidationException e) {
        }
    }

    /**
     * Each component gets its own listener instance, all bound to this panel.
     */
    public void addFocusListeners(Component... components) {
        for (Component c : components) {
            c.addFocusListener(new FilterPanelFocusListener(this));
        }
    }

    protected String formatValue(double d) {
        return this.owner.formatValue(column, d);
    }

    @Override
    public void destroy() {

    }

    /**
     * Static accessor that exposes the private host to other classes in the package.
     */
    static TemplateHost getHost(AbstractFilterPanel panel) {
        return panel.owner;
    }

}
