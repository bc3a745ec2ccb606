/*
 * Switch listener that, when exactly one item is selected, attaches it through the owning list
 * panel and then repacks the host to fit.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

import veldaren.switchcomponent.NoOpSwitchListener;

class SelectionListener extends NoOpSwitchListener{
    
    final TemplateListPanel owner;
    
    SelectionListener( TemplateListPanel parent ){
        owner = parent;
    }
    
    @Override
    public void valueChanged( ArString oldValue, ArString newValue ){
        // Empty and multiple selections are ignored.
        if( newValue.size() != 1) return;
        
        //a single selection is attached right away
        owner.onAttach();
        owner.getHost().pack();
    }
}
