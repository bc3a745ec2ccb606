/*
 * Mouse listener that opens the toolbar button's menu on press, not on click.
 */
package jtoolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import veldaren.ToolBarButtonView;

class ToolbarButtonMouseListener extends MouseAdapter {

    final MenuToolbarButton itb;
    final ToolBarButtonView btn; 

    ToolbarButtonMouseListener(MenuToolbarButton itb, ToolBarButtonView btn) {
        this.itb = itb;
        this.btn = btn;
    }
    
    public @Override
    void mousePressed(MouseEvent e) {
        if (! this.itb.isEnabled()) {
            return;
        }
        
        // Disarming the model keeps the following release from also firing the button's action on
        // top of the menu.
        btn.getModel().setArmed(false);
        
        itb.showMenu();
        e.consume(); // the press is fully handled here
    }     
    
}
