/*
 * Selector panel tied to a popup: after each revalidation it resizes the popup to its preferred
 * size unless a custom layout is in effect, then repositions it. Escape on an empty filter closes
 * the popup.
 */
package scanner.sidecar.vehicle;

import scanner.sidecar.vehicle.fields.selector.ListSelectorModel;
import scanner.sidecar.vehicle.fields.selector.SelectorHost;
import scanner.sidecar.vehicle.fields.selector.SelectorPanel;

class SelectorPopupBinding extends SelectorPanel {
    final FieldSelectorPopup owner;
    
    SelectorPopupBinding( FieldSelectorPopup parent, ListSelectorModel model, SelectorHost host ){
        owner = parent; // before super: the panel it builds asks the popup for its visibility
        super( model, host );
    }
    
    @Override
    public void afterRevalidate( boolean packAlways ){
        // A hidden popup is neither resized nor moved.
        if (!owner.isVisible()) return;
        
        // packAlways forces the resize even under a custom layout; validate then lays out the
        // resized popup.
        if (!FieldSelectorPopup.isCustomLayout( owner ) || packAlways){
            owner.setSize( owner.getPreferredSize() );
            owner.validate();
           
        }
        owner.updateLocation();
    }
    
    @Override
    public void onEmptyFilterEscape(){
        owner.dispose();
    }
}
