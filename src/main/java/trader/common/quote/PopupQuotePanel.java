/*
 * Quote panel that shows a configurable popup menu when the user clicks a table row holding a
 * symbol. The constructor hands a PopupMouseListener to the table's popup hook, setPopupItems
 * replaces the menu's contents, and showPopup exposes the private display step to the package.
 * Before the menu appears, any cell edit is committed and the clicked row is selected.
 */
package trader.common.quote;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientApp;
import jclient.RowItem;

import belvalio.IContentProvider;

import veldaren.ThemedPopupMenu;

import jutils.ArrayUtils;

import trader.common.data.table.SymbolInputTarget;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.QuoteSettings;
import trader.configuration.data.TraderConfig;

public class PopupQuotePanel extends QuotePanelBase
{
    private final JPopupMenu popupMenu = new ThemedPopupMenu();

    protected PopupQuotePanel(IContentProvider contentProvider,
            TraderConfig traderConfig, SymbolInputTarget targetTable,
            HotkeyHandler hotkeys)
    {
        // Short form: the trader config also serves as the quote settings, with no ancestor window
        // and a non-modal panel.
        this(contentProvider, traderConfig, traderConfig, targetTable, hotkeys, null, false);
    }

    protected PopupQuotePanel(IContentProvider contentProvider,
            TraderConfig traderConfig, QuoteSettings quoteSettings, SymbolInputTarget targetTable,
            HotkeyHandler hotkeys, Window ancestor, boolean isModal)
    {
        super(ClientApp.getInstance(), contentProvider, traderConfig, quoteSettings,
                targetTable, hotkeys, ancestor, isModal);
        getTable().customizedRightPopupMenu(new PopupMouseListener(this));
    }

    public void setPopupItems(JMenuItem... items)
    {
        popupMenu.removeAll();
        // Since the menu was cleared above, a null array leaves it empty.
        if (items != null)
        {
            for (JMenuItem item: items)
                popupMenu.add(item);
        }
    }

    private void showPopupAt(MouseEvent event)
    {
        int row = getTable().rowAtPoint(event.getPoint());
        // A click below the last row gives a negative index, so no menu is shown.
        if (row < 0)
            return;

        RowItem item = getModel()
                .getRow(row);
        // Rows without symbol content get no menu.
        if (!ArrayUtils.hasContent(item.getSymbolData().getSymbol()))
            return;
        // Finishes any pending edit before the selection moves to the clicked row.
        getTable().commitEdit();
        getTable().setRowSelectionInterval(row, row);
        popupMenu.show(getTable(), event.getPoint().x, event.getPoint().y);
        // Marks the click consumed so later listeners can see it was already handled.
        event.consume();
    }

    /**
     * Static entry point to the private showPopupAt for other classes in the package.
     */
    static void showPopup(PopupQuotePanel instance, MouseEvent event)
    {
        instance.showPopupAt(event);        
    }
}
