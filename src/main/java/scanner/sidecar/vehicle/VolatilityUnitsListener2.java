/*
 * Watches property changes and, only for the property named "Volatility Units", schedules a
 * refresh of the owning range filter panel.
 */
package scanner.sidecar.vehicle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.ArrayUtils;

class VolatilityUnitsListener2 implements PropertyChangeListener {
    
    final RangeFilterPanel owner;
    
    VolatilityUnitsListener2( RangeFilterPanel parent ){
        owner = parent;
    }
    
    @Override
    public void propertyChange( PropertyChangeEvent event ){
                
        if ( !ArrayUtils.areEqual( event.getPropertyName(), "Volatility Units" ) )
            return;
        
        // The refresh is queued through invokeLater instead of running inside the property change
        // call.
        ArrayUtils.invokeLater( new RefreshRunnable( this ) );
    }
}
