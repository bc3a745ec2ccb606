/*
 * Hotkey manager for the BOOK configuration type. It supplies two buy and two sell default hotkeys
 * and the popup hotkeys. On repair it turns any order-creating hotkey with an ABSOLUTE price type
 * into MKT_DEPTH_PRICE once the base repair has run.
 */
package pelbetec;

import jclient.PriceType;
import jclient.ClientApp;

import jutils.Log;

import trader.configuration.data.HotkeyConfigType;

/**
 * This class contains hotkeys specifically targeted for a book panel trading environment.
 */
public class BookHotkeyMgr extends HotkeyMgr {

    public BookHotkeyMgr() {
        super(HotkeyConfigType.BOOK);
    }

    @Override
    public void repairHotkeys(ClientApp context) {
        // The base repair runs first, so the loop below inspects the hotkey list as the base class
        // leaves it.
        super.repairHotkeys(context);

        // The loop changes only each action's order and never the list, so reading the size on
        // each pass is stable.
        for (int i = 0; i < getHotkeys().size(); i++) {
            HotkeyAction action = getHotkeys().get(i).getAction();

            // Check for new order hotkeys.
            if (action instanceof CreateOrderAction) {
                CreateOrderAction coa = (CreateOrderAction) action;
                if (coa.getOrder().getPriceType() == PriceType.ABSOLUTE) {
                    Log.log("Repairing mkt depth hotkey price type");
                    coa.getOrder().
                        setPriceType(PriceType.MKT_DEPTH_PRICE);
                }
            }
        }
    }

    @Override
    public void addDefaultHotkeys() {
        BuyAction buyAction;

        buyAction = new BuyAction();
        addHotkey(new Hotkey(1, 0, 5, buyAction));

        SellAction sellAction = new SellAction();

        addHotkey(new Hotkey(1, 0, 4, sellAction));

        // The first pair keeps the DEFAULT price type that the constructors set, and this second
        // pair switches to MKT_DEPTH_PRICE, so each side gets two hotkeys.
        buyAction = new BuyAction();
        buyAction.getOrder().setPriceType(PriceType.MKT_DEPTH_PRICE);
        addHotkey(new Hotkey(1, 0, 33,
                             buyAction));

        sellAction = new SellAction();
        sellAction.getOrder().setPriceType(PriceType.MKT_DEPTH_PRICE);
        addHotkey(new Hotkey(1, 0, 32, sellAction));
    }

    @Override
    public void addPopupHotkeys() {
        // The cancel hotkey is added only while fewer than three hotkeys exist, whereas the popup
        // hotkey is always registered.
        if (size() < 3) {
            registerHotkey(127, 0, CancelAction.class);
        }
        registerHotkey(72, 2, ShowHotkeyPopup.class);
    }
}
