/*
 * Resolves the combo from the invoking component's selection, reads the legs from its definition,
 * and asks the contract cache for each leg by conid. Each answer reaches a LegRowAdder, which
 * changes the page later on the event thread. As a result, leg rows can appear after perform has
 * returned.
 */
package pelbetec;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.ComboLeg;
import elrelin.ContractDefinition;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.QuoteRow;

import pelbetec.selection.SelectionLookup;

import trader.common.data.ContractListener;
import trader.common.tag.LabelKeys;

/**
 * Shows the legs of the selected combo on the current page: each leg contract of the combo's
 * definition gets a quote row of its own once the session knows it (a leg already on the page is
 * not added twice). The ticker menu offers it on trading pages; for a row that is no combo with
 * known legs it does nothing, as ShowUnderlyingAction does for a contract without an underlying.
 */
public class ShowLegsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory ITEM_FACTORY = new HotkeyItemFactory(ShowLegsAction::new);

    public ShowLegsAction() {
        super(LabelKeys.LEGS, LabelKeys.LEGS, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        PageTableModel page = app.getPageModel();
        Contract2 contract = SelectionLookup.forComponent(c);
        // There are three early exits: no current page, an empty selection, or a contract that is
        // not a combo. None of them throws, so the key press simply has no effect.
        if (page == null || Contract2.isEmpty(contract) || !contract.isCombo()) {
            return;
        }
        ContractDefinition definition = contract.getDefinition();
        List<ComboLeg> legs = definition == null ? null : definition.getLegs();
        // A missing definition and a definition with no leg list both stop here. An empty list
        // sends no request at all.
        if (legs == null) {
            return;
        }
        for (ComboLeg leg : legs) {
            // Each leg gets its own listener, and all of them hold the page captured at the time
            // of the key press. Replies that arrive after the user changes pages still go to this
            // page.
            app.getContractCache().requestContract(leg.getConid(), new LegRowAdder(page));
        }
    }

    /**
     * Adds a quote row for a leg contract once it is known, on the event thread (a leg the session
     * cannot describe is logged by ContractListener's onError).
     */
    private static final class LegRowAdder implements ContractListener {
        private final PageTableModel m_page;

        LegRowAdder(PageTableModel page) {
            m_page = page;
        }

        @Override
        public void onContract(Contract2 leg) {
            // The page model is changed only through invokeLater, whatever thread the cache
            // answers on. findOrCreateRow is what keeps a leg that is already on the page from
            // getting a second row.
            SwingUtilities.invokeLater(() -> m_page.findOrCreateRow(new QuoteRow(null, leg)));
        }
    }
}
