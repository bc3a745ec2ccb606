/*
 * Sets the visibility, enabled state, icons and command bindings of a menu's items from the
 * contract in the active tab's selected row. updateMenuItems reads that contract once, leaving it
 * null when the tab has no table or no selected row. It derives option, factor and ticker flags
 * from the contract and then applies one rule per item, taking the items from the subclass through
 * the abstract getters. The visibility, main, create, check, replace and refresh items are used
 * without a null check, so those getters must return items, while the others may return null to
 * skip their rule.
 */
package jclient.action.ui2menu;

import feature.evrule.ProductKey;

import torlerel.AbstractTorleRelTag;
import torlerel.validity.TickValidator;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MenuItemBinder;
import jclient.PageTableModel;
import jclient.RowItem;
import jclient.page.PageFactory;

import trader.common.IconResources;
import trader.option.logic.OptionRules;
import trader.tab.TickerType;

public abstract class MenuStateUpdater {
    public void updateMenuItems(ClientApp session) {
        TickerType ticker = session.getActiveTab();
        Contract2 contract = null;
        PageTableModel table = ticker.getTable();
        if (table != null) {
            RowItem row = ticker.getSelectedRow();
            if (row != null) {
                contract = row.getContract();
            }
        }

        // Applicability and factor status come from ProductKey; tickerContract is true when
        // Contract2.isBlank reports the contract as not blank.
        boolean optionContract = ProductKey.isApplicable(contract);
        boolean eventContract = ProductKey.isFactorContract(contract);
        boolean tickerContract = !Contract2.isBlank(contract);
        // The later rules reuse editAllowed; each one either resets it or changes it only when
        // tickerContract is true, so otherwise the earlier false value carries over.
        boolean editAllowed = false;

        getVisibilityItem().setVisible(session.isOptionalItemVisible());

        JMenuItem createItem = getParentItem();
        if (createItem != null) {
            getParentItem().setEnabled(session.isParentItemEnabled());
        }
        getMainItem().setEnabled(Contract2.isEditable(contract));

        createItem = getDetailItem();
        if (createItem != null) {
            getDetailItem().setEnabled(Contract2.isEditable(contract));
        }

        createItem = getCreateItem();
        if (tickerContract) {
            // Inside these tickerContract branches a null contract counts as allowed, so the
            // result for null depends only on Contract2.isBlank(null).
            editAllowed = contract == null || contract.isCreatable();
        }
        createItem.setEnabled(editAllowed);

        JMenuItem simParamsItem = getCheckItem();
        if (tickerContract) {
            editAllowed = contract == null || OptionRules.supports(contract, null, true);
        }
        simParamsItem.setEnabled(editAllowed);

        createItem = getFirstOptionItem();
        if (createItem != null) {
            createItem = getFirstOptionItem();
            editAllowed = false;
            if (tickerContract) {
                editAllowed = contract == null || OptionRules.supports(contract, null, true);
            }
            createItem.setEnabled(editAllowed);
        }

        createItem = getSecondOptionItem();
        if (createItem != null) {
            createItem = getSecondOptionItem();
            editAllowed = false;
            if (tickerContract) {
                editAllowed = contract == null || OptionRules.supports(contract, null, true);
            }
            createItem.setEnabled(editAllowed);
        }

        createItem = getDeleteItem();
        if (createItem != null) {
            editAllowed = false;
            if (tickerContract) {
                if (contract == null) {
                    editAllowed = true;
                }
                else {
                    // Deletion needs a deletable product type and an unexpired contract. When
                    // optionContract is also true it further needs eventContract, so an applicable
                    // non-factor contract stays disabled.
                    editAllowed = contract.getProductType().allowsDelete() && !contract.isExpired();
                }

                if (editAllowed && optionContract) {
                    editAllowed = eventContract;
                }
            }
            createItem.setEnabled(editAllowed);
        }

        createItem = getCloseItem();
        if (createItem != null) {
            MenuItemBinder.bind(createItem,
                                                session.getCloseItemCommand());
            createItem.setIcon(IconResources.CLOSE.getIcon());
            editAllowed = false;
            if (tickerContract) {
                // The close item is enabled only when the tab's tick tags pass validation with no
                // override.
                editAllowed = TickValidator.isValid(
                        ticker.getTickTags(),
                        AbstractTorleRelTag.OverrideValidityCheck.NONE);
            }
            createItem.setEnabled(editAllowed);
        }

        createItem = getSummaryItem();
        if (createItem != null) {
            // Example: optionContract true with eventContract false gives false even for a ticker
            // contract, while a non-option ticker contract gives true.
            editAllowed = optionContract ? eventContract && tickerContract : tickerContract;
            createItem.setEnabled(editAllowed);
        }

        getCreateItem().setIcon(IconResources.CREATE.getIcon());
        createItem = getCreateItem();
        // Applies the same create rule as above, after setting the icon, so the create item ends
        // with this value.
        editAllowed = tickerContract && (contract == null || contract.isCreatable());
        createItem.setEnabled(editAllowed);

        getReplaceItem().setIcon(IconResources.REPLACE.getIcon());
        createItem = getReplaceItem();
        // The replace item needs only a table on the active tab, not a selected row.
        editAllowed = table != null;
        createItem.setEnabled(editAllowed);

        createItem = getEnableItem();
        if (createItem != null) {
            getEnableItem().setEnabled(tickerContract);
        }

        createItem = getPrintItem();
        if (createItem != null) {
            // Visible and enabled both follow print availability, so the item is either usable or
            // hidden.
            boolean visible = PageFactory.isPrintAvailable();
            createItem.setVisible(visible);
            createItem.setEnabled(visible);
        }

        createItem = getRefreshItem();
        // Unlike the close item, the refresh item gets no icon and no enabled rule, only the
        // session's command.
        MenuItemBinder.bind(createItem,
                                            session.getRefreshItemCommand());
    }

    protected abstract JMenuItem getVisibilityItem();

    protected abstract JMenuItem getMainItem();

    protected abstract JMenuItem getCreateItem();

    protected abstract JMenuItem getDeleteItem();

    protected abstract JMenuItem getCloseItem();

    protected abstract JMenuItem getReplaceItem();

    protected abstract JMenuItem getRefreshItem();

    protected abstract JMenuItem getCheckItem();

    protected abstract JMenuItem getDetailItem();

    protected abstract JMenuItem getFirstOptionItem();

    protected abstract JMenuItem getSecondOptionItem();

    protected abstract JMenuItem getEnableItem();

    protected abstract JMenuItem getSummaryItem();

    protected abstract JMenuItem getParentItem();

    protected abstract JMenuItem getPrintItem();
}
