/*
 * Swing panel for creating an order on a hand-entered contract, with a contract description panel
 * above the shared order panel. validateAndSubmit checks the entered fields, copies them into the
 * order action and lets the order panel submit it. The constructor adds no children, so rebuild
 * must run before the panel shows anything. Descriptions found by lookup are handed to a ZeroBlock
 * task queued with ArrayUtils.runLater.
 */
package pelbetec;

import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ContractDescriptionPanel;
import jclient.ContractSelector;
import jclient.QueryDirection;
import jclient.TradingView;
import pelbetec.order.OrderPanels;
import elrelin.ChoiceList;
import elrelin.DescriptionListener;
import jutils.ArrayUtils;
import trader.common.FontUtils;
import trader.common.ValidationException;
import trader.common.tag.ActionGroup;

class CreateContractPanel extends JPanel implements DescriptionListener {

    private final ContractDescriptionPanel descriptionPanel;
    private CreateContractOrderAction action;
    private ContractSelector selector;

    @SuppressWarnings("LeakingThisInConstructor")
    private CreateContractPanel(CreateContractOrderAction action) {

        final javax.swing.BoxLayout layout = new javax.swing.BoxLayout(this, BoxLayout.Y_AXIS);

        setLayout(layout);

        this.action = action;

        selector = new ContractSelector(this);

        descriptionPanel = new ContractDescriptionPanel();

        descriptionPanel.setBorder(FontUtils.titledBorder("Contract_Description"));

        selector.addListener(new DirectionComparator(this));

    }

    public boolean validateAndSubmit() throws ValidationException {

        boolean flag = HotkeyAction.flag;

        // Symbol is always required, and with HotkeyAction.flag unset so are exchange and
        // currency. Any missing field raises a ValidationException that lists the description
        // panel's invalid fields.
        if (descriptionPanel.getSymbol() == null
                || !flag && (descriptionPanel.getExchange() == null
                || descriptionPanel.getCurrency() == null)) {
            throw new ValidationException(
                    new ActionGroup("Invalid_contract_parameters"),
                    descriptionPanel.getInvalidFields()
                    );
        } else {
            return submit(action, false);
        }

    }

    public boolean submit(CreateContractOrderAction action, boolean alwaysShowActionPanel) {

        // The four contract fields are copied into the action before submitting, so the order
        // panel submits what was entered.
        action.setSecurityType(descriptionPanel.getSecurityType());

        action.setSymbol(descriptionPanel.getSymbol());
        action.setCurrency(descriptionPanel.getCurrency());
        action.setExchange(descriptionPanel.getExchange());

        try {
            return OrderPanels.PANEL.submit(action, alwaysShowActionPanel);
        } catch (ValidationException e) {
            e.report();
            return false;
        }
    }

    @SuppressWarnings("LeakingThisInConstructor")
    public void rebuild(int occurrencesOfOneContract) {

        // Clearing first stops repeated rebuilds from stacking duplicate children. The order panel
        // is configured with the count before the description panel is refilled from the action.
        removeAll();

        OrderPanels.PANEL.configure(occurrencesOfOneContract, action);

        descriptionPanel.configure(selector, action.getSecurityType(), action.getSymbol(), action.getCurrency(),
                action.getExchange());

        add(descriptionPanel);
        add(FontUtils.verticalGap());
        add(OrderPanels.PANEL);
    }

    @Override
    public Window getOwnerWindow() {
        return (Window) SwingUtilities.getAncestorOfClass(Window.class, this);
    }

    @Override
    public void descriptionsReceived(QueryDirection direction, ChoiceList descriptions, TradingView tradingView) {
        // An empty description list queues nothing.
        if (descriptions.size() > 0) {
            ArrayUtils.runLater(new ZeroBlock(this, descriptions));
        }
    }

    /**
     * Callers must hold a PanelAccessKey. The key is not stored, and the call delegates straight
     * to the private constructor.
     */
    CreateContractPanel(CreateContractOrderAction action, PanelAccessKey key) {
        this(action);
    }

    /**
     * Gives other classes in the package access to the private selector and description panel.
     */
    static ContractSelector selectorOf(CreateContractPanel panel) {
        return panel.selector;
    }

    static ContractDescriptionPanel descriptionPanelOf(CreateContractPanel panel) {
        return panel.descriptionPanel;
    }
}
