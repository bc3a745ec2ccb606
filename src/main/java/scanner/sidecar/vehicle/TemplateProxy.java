/*
 * A template copy that notifies registered handlers when a setter actually changes a value. The
 * constructor copies the given template into this one. Each overridden setter compares the new
 * value with the current one and fires a change notice of the matching type only on a difference.
 * The update methods apply a change without firing and report whether anything changed. fireChange
 * walks a snapshot of the handlers, so a handler may add or remove listeners while it is being
 * notified.
 */
package scanner.sidecar.vehicle;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jutils.ArString;
import jutils.ArrayUtils;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;

public class TemplateProxy extends SidecarScannerTemplate {

    /**
     * A HashSet: adding the same handler twice registers it once, and the order of notification is
     * unspecified.
     */
    private Set<ChangeHandler> m_listeners = new HashSet<>();

    public TemplateProxy(SidecarScannerTemplate requiredUpdatesCopy) {
        // The proxy's state starts as a copy of the argument's, made by copyTo into this.
        requiredUpdatesCopy.copyTo(this);
    }

    @Override
    public void setName(String newName) {
        // Setting a name equal to the current one changes nothing and fires nothing.
        if (!ArrayUtils.areEqual(newName, getName())){
            super.setName(newName);
            fireChange(TemplateChangeEvent.Type.NAME);
        }
    }

    @Override
    public void setProduct(String newProduct) {
        if (!ArrayUtils.areEqual(newProduct, getProduct())){
            super.setProduct(newProduct);
            fireChange(TemplateChangeEvent.Type.PRODUCT);
        }
    }

    @Override
    public void setRegions(ArString newRegions) {
        if (updateRegions(newRegions))
            fireChange(TemplateChangeEvent.Type.REGIONS);
    }

    /**
     * Changes the regions without notifying anyone. It returns true only on a real change, which
     * setRegions uses to decide whether to fire REGIONS.
     */
    public boolean updateRegions(ArString newRegions) {
        if (!ArrayUtils.areEqual(newRegions, getRegions())){
            super.setRegions(newRegions);
            return true;
        }
        return false;
    }

    @Override
    public void setExchanges(ArString newExchanges) {
        if (updateExchanges(newExchanges))
            fireChange(TemplateChangeEvent.Type.EXCHANGES);
    }

    /**
     * Same pattern as updateRegions: it changes the exchanges silently and returns whether they
     * differed.
     */
    public boolean updateExchanges(ArString newExchanges) {
        if (!ArrayUtils.areEqual(newExchanges, getExchanges())){
            super.setExchanges(newExchanges);
            return true;
        }
        return false;
    }

    @Override
    public void setDisplayChart(Column b){
        if (updateDisplayChart(b))
            fireChange(TemplateChangeEvent.Type.DISPLAY_CHART);
    }


    public boolean updateDisplayChart(Column b){
        // Compares by reference, so a distinct but equal Column still counts as a change and fires
        // DISPLAY_CHART.
        if (getDisplayChart() != b){
            super.setDisplayChart(b);
            return true;
        }
        return false;
    }

    @Override
    public void setColumns(Columns advancedFilter) {
        if (updateColumns(advancedFilter))
            fireChange(TemplateChangeEvent.Type.COLUMNS);
    }

    public boolean updateColumns(Columns newColumns) {
        // Uses Columns.areEqual, so a new but equal column list does not fire COLUMNS.
        if (!Columns.areEqual(newColumns, getColumns())){
            super.setColumns(newColumns);
            return true;
        }
        return false;
    }

    @Override
    public void setFilter(AdvancedFilter newFilters) {
        if (!AdvancedFilter.areEqual(newFilters, getFilter())) {
            // The diff is taken from the old filter before super.setFilter replaces it.
            // getFilter() must be non-null here, or this call throws.
            final List<String> changedFilters = getFilter().getChangedFilters(newFilters);
            super.setFilter(newFilters);
            fireChange(TemplateChangeEvent.Type.FILTER,changedFilters.toArray(new String[changedFilters.size()]));
        }
    }

    private void fireChange(TemplateChangeEvent.Type type, String... filters){
        // Notifies from a copy, because a handler can change m_listeners during the callback. For
        // example, TemplateFieldsPanel.refresh may call destroy, which calls removeListener.
        Set<ChangeHandler> listeners = new HashSet<>( this.m_listeners);
        TemplateChangeNotice notice = new TemplateChangeNotice(type, filters);
        for(ChangeHandler changeHandler : listeners)
            changeHandler.onTemplateChange(notice);
    }

    public void addListener(ChangeHandler changeHandler) {
        m_listeners.add(changeHandler);
    }

    public void removeListener(ChangeHandler colorChangeFactor){
        m_listeners.remove(colorChangeFactor);
    }
}
