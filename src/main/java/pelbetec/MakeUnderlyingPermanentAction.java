/*
 * An action that turns the current page's temporary underlying row into a permanent, ordinary row.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.PageTableModel;

import trader.common.tag.ActionGroup;

/**
 * Keeps the temporary underlying row of the current page (see ShowUnderlyingAction) as an
 * ordinary row of the page.
 */
public class MakeUnderlyingPermanentAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    private static final ActionGroup LABEL = new ActionGroup("Make_Underlying_Permanent");

    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory ITEM_FACTORY = new HotkeyItemFactory(MakeUnderlyingPermanentAction::new);

    public MakeUnderlyingPermanentAction() {
        super(LABEL, LABEL, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        PageTableModel page = app.getPageModel();
        // Does nothing when there is no current page or the page holds no temporary underlying
        // row.
        if (page != null && page.hasTemporaryUnderlying()) {
            page.makeUnderlyingPermanent();
        }
    }
}
