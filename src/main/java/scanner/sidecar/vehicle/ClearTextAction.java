/*
 * Action that empties the owning search field's text when fired; the text component is cast to
 * JTextField, so it must be one.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClearTextAction implements ActionListener {
    final SearchField owner;
    
    ClearTextAction( SearchField _super ){
        owner = _super;
    }
    
    @Override
    public void actionPerformed( ActionEvent event ){
        ((JTextField)owner.getTextComponent()).setText( "" );
    }
}
