/*
 * Forwards each quick-filter change to the owning search field by copying the event's text into
 * the field's filter text.
 */
package scanner.sidecar.vehicle;

import trader.common.qfilter.QuickFilterEvent;
import trader.common.qfilter.QuickFilterListener;

class FilterChangeListener implements QuickFilterListener {
    final SearchField owner;
    
    FilterChangeListener( SearchField parent ){
        owner = parent;
    }
    
    @Override
    public void filterChanged( QuickFilterEvent event ){
        owner.setFilterText( event.getText() );
    }
}
