/*
 * LegendBox for the new-window item button that keeps a reference to that button. It always
 * installs the shared NewWindowButtonUI, including when updateUI runs after a look-and-feel
 * change.
 */
package jtoolbar;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;

import trader.action.TradeAction;

class NewWindowToolbarButtonWrapper extends LegendBox {
    
    final NewWindowItemButton ntwb;
            
    NewWindowToolbarButtonWrapper(NewWindowItemButton ntwb, TradeAction action, String toolTip, Icon icon) {
        super(ntwb, action, toolTip, icon);
        this.ntwb = ntwb;
    }
    
    @Override 
    protected ComponentUI createButtonUI() {
        return NewWindowToolbarButton$NewWindowButtonUI.getInstance();
    }
    
    @Override 
    public void updateUI() {
        this.setUI(createButtonUI());
    }
}
