/*
 * Button handler that hands the editor panel's current value to the panel's target, but only when
 * the panel's input reports itself valid.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyAction implements ActionListener {
    
    final EditorPanel owner;
    
    ApplyAction( EditorPanel parent ){
        owner = parent;
    }
    
    @Override
    public void actionPerformed( ActionEvent e ){
        
        // Invalid input ends the action here, so the target never receives a value that failed
        // this check.
        if( !EditorPanel.getInput( owner ).isValid() ) return;
        EditorPanel.getTarget( owner ).apply( EditorPanel.getValue( owner ) );
    }
}
