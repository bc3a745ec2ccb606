/*
 * Toolbar popup menu that is rebuilt before each showing. The fixed filter and configure entries
 * come first, then any entries from the item under the mouse.
 */
package jtoolbar;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.popup.WindowPopupMenu;

import ji18n.Language;

/**
 * Context menu of the toolbar.
 */
class ToolbarContextMenu extends WindowPopupMenu {

    private final CutoffFilter cutOffMenu;
    private final TimePeriodFilter timePeriodMenu;
    private final JMenuItem configureToolbar;
    final JtsToolbar toolbar;

    public ToolbarContextMenu(JtsToolbar toolbar, ClientApp settings) {
    	this.toolbar = toolbar;
        cutOffMenu = new CutoffFilter(this.toolbar);
        timePeriodMenu = new TimePeriodFilter(this.toolbar);
        configureToolbar = new RuntimeFlags(this, Language.get("configure_toolbar_Txt"), toolbar, settings).getMenuItem();
    }

    
    @Override
    protected void beforeShow(MouseEvent e) {        
        // Clearing first stops entries from earlier showings, including item-specific ones, from
        // piling up.
        super.getMenu().removeAll();

        addItem(cutOffMenu);
        addItem(timePeriodMenu);
        addItem(configureToolbar);       

        ToolbarItem item = toolbar.getItemAt(e);
        
        if (item != null) {
        	item.populatePopup(this);
        }
         
        // The filters are updated after all entries are added and before the superclass shows the
        // menu.
        cutOffMenu.update(e);
        timePeriodMenu.update(e);
        super.beforeShow(e);
    }
}
