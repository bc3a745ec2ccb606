/*
 * A repeatable hotkey action that nudges a selected order's limit price, aux price or size up or
 * down by m_numTicks steps. execute hands the action to a MoveActionWorker through the hotkey
 * handler. The worker reaches the private moves through the static invokeMoveLimitPrice and
 * invokeMoveSize bridges, while moveAuxPrice is protected. Each move checks the order, takes the
 * market rules from the order, steps the value one tick at a time from the current value, and
 * commits once with applyChanges. m_field, m_up and m_numTicks configure the action and build its
 * display name.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.ContractUtils;
import jclient.SelectionModel;

import jfix.FixUtils;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionTypes;

import ji18n.Language;

import syvivio.OrderType;

import jmarketrules.FilterOptions;

import belvalio.SizeDisplayType;

import jutils.Utils;

import trader.common.OrderTypes;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.order.OrderValidator;

class MoveAction
	extends OrderHotkeyAction
	implements SelectionFilter
{
    /**
     * getDisplayName treats any m_field other than 0 or 1 as the size field.
     */
    static final int FIELD_LIMIT_PRICE = 0;
    static final int FIELD_AUX_PRICE = 1;
    static final int FIELD_SIZE = 2;

    /** One of the FIELD_ constants. */
    int m_field;

    /** true = up, false = down */
    boolean m_up;

    /**
     * Number of steps per invocation; the display name mentions ticks only when this is above 1.
     */
    int m_numTicks = 1;

    /**
     * Reports the action as repeatable.
     */
    @Override
    public boolean isRepeatable() { return true; }

	public MoveAction( String name)
    {
	    super( name);
    }

	public MoveAction( ActionGroup primaryTag, ActionGroup secondaryTag)
    {
	    super( primaryTag, secondaryTag);
    }

    @Override
    public void execute(ClientApp clientApp, Component activeComponent)
    throws HotkeyException
    {
        runWithHotkeyHandler( activeComponent, new MoveActionWorker( this));
    }

    @Override
    public String getDisplayName()
    {
        // Example: with m_up true, FIELD_LIMIT_PRICE and 3 ticks the name is "Incr. Lmt price 3
        // ticks"; with 1 tick the trailing space is trimmed, giving "Incr. Lmt price".
        String name = m_up ? "Incr. " : "Decr. ";

        if( m_field == FIELD_AUX_PRICE)
            name += "Aux price ";
        else if( m_field == FIELD_LIMIT_PRICE)
            name += "Lmt price ";
        else
            name += "size ";

        if (m_numTicks > 1)
            name += "" + m_numTicks + " ticks";

        return name.trim();
    }

	@Override
	public JPanel createOptionsPanel(int x)
	{
		return new MoveActionPanel(this);
	}

	@Override
	public boolean isPanelValid(JPanel panel)
	throws trader.common.ValidationException
	{
		// The cast assumes the panel is the MoveActionPanel built by createOptionsPanel.
		return ((MoveActionPanel) panel).validateInput();
	}


	private void moveLimitPrice(SelectionModel order, boolean up, int numTicks)
	{
        if( order == null || order.getContract() == null)
        {
            Utils.logWarning( "No valid order found");
            return;
        }

        // Orders that cannot be edited are skipped without any message.
        if( !order.isEditable())
            return;

        FilterOptions ro = getMarketRules( order);
        if( ro == null)
        {
            Utils.showMessage( ClientApp.getMainFrame(),
            Language.get( "MainWin_Inf_10"),
            Integer.toString( order.getOrderId()));

            return;
        }

        // An off-grid limit price is first rounded to a valid price, so every nextPrice step
        // starts from a legal level.
        if( !ro.isValidPrice( order.getLimitPrice()))
            order.setPrice( ro.roundPrice( order.getLimitPrice()));

        for( int i=0; i < numTicks; i++)
        {
            // A limit price of Double.MAX_VALUE is treated as unset, and that tick is skipped.
            if( order.getLimitPrice() == Double.MAX_VALUE)
                continue;

            // Each tick reads the price set by the previous tick, so 3 ticks apply nextPrice three
            // times in a row.
            order.changeLimitPrice(
                ro.nextPrice( order.getLimitPrice(), up),
                ClientApp.getMainFrame());

            // some order types move their aux price along with the limit price
            if( OrderTypes.hasAuxPrice( order.getOrderType()) )
                order.setAuxPrice( ro.nextPrice( order.getAuxPrice(), up));
        }

        // Changes are committed once, after all ticks.
        order.applyChanges();
	}

	/**
	 * Moves the specified order's aux price, either up
	 * or down.
	 */
	protected void moveAuxPrice(SelectionModel order, boolean up, int numTicks)
	{
		ClientApp clientApp = ClientApp.getInstance();
        // An order key id of 0 is treated as no order selected.
        if( order == null || order.getOrderKey().getId() == 0L)
        {
            clientApp.showInfo( "Please_select_an_order");
            return;
        }

        if( !order.isEditable())
            return;

        FilterOptions rules = getMarketRules( order);
        if( rules == null)
        {
            clientApp.showFormattedInfo(
                "MainWin_Inf_8",
                Integer.toString( order.getOrderId()));

            return;
        }

        // An off-grid aux price is first rounded to a valid price before stepping.
        if( !rules.isValidPrice( order.getAuxPrice()))
            order.setAuxPrice( rules.roundPrice( order.getAuxPrice()));

        // Each tick advances the aux price unless it is Double.MAX_VALUE. Pegged and trailing
        // orders also step their offset by one price increment per tick.
        for( int i=0; i < numTicks; i++)
        {
            if( order.getAuxPrice() != Double.MAX_VALUE)
                order.setAuxPrice( rules.nextPrice( order.getAuxPrice(), up));

            if( order.getOrderType() == OrderType.PEGGED)
                order.setOffset( rules.nextPrice( order.getOffset(), up));

            else if( order.getOrderType().isTrailingType())
                order.setOffset(
            rules.nextPrice(
            order.getOffset(), up));
        }
        order.applyChanges();
	}

	/**
	 * Market rules come from the order itself, so a null result means that order has no filter
	 * options available.
	 */
	protected static FilterOptions getMarketRules(SelectionModel order)
    {
	    return order.getFilterOptions();
    }

	private void moveSize(SelectionModel order, boolean up, int numTicks)
	{
        ClientApp clientApp = ClientApp.getInstance();
        // Orders with a done status get the same "select an order" message as a missing order.
        if( order == null
            || order.getOrderKey().getId() == 0L
            || FixUtils.isDone( order.getStatus()))
        {
            clientApp.showInfo( "Please_select_an_order");

            return;
        }

        // A non-editable top-level order with children passes the same direction and tick count to
        // each child; each child then runs through every check itself. Non-editable child orders
        // and childless orders are left alone.
        if( !order.isEditable())
        {
            // only a top level order passes the change on to its children
            if( order.getParent() != null)
                return;

            if( order.getChildCount() <= 0)
                return;

            for( int i=0; i<order.getChildCount(); i++)
            {
                moveSize(
                    order.getChild( i),
                    up,
                    numTicks);
            }

            return;
        }


        FilterOptions rules = getMarketRules( order);
        if( rules == null)
        {
            clientApp.showFormattedInfo(
            "MainWin_Inf_8",
            Integer.toString( order.getOrderId()));

            return;
        }


        int quantity = order.getQuantity();
        // An increment of 0 or Integer.MAX_VALUE means the market rules choose the next size; any
        // other value is a fixed step.
        int depth = order.getSizeSettings().getIncrement();
        for( int i=0; i < numTicks; i++)
        {
            // Example: quantity 100, increment 25, down, 3 ticks gives 75, 50, then 25; with 5
            // ticks the fourth step would reach 0, so the loop stops at 25.
            int next = depth == 0
                    ? rules.nextSize( quantity, up)
                    : depth == Integer.MAX_VALUE
                        ? rules.nextSize( quantity, up)
                        : up
                            ? quantity + depth
                            : quantity - depth;

            // A step that would make the size zero or negative ends the loop and keeps the last
            // positive quantity.
            if( next <= 0)
                break;

            quantity = next;
        }

        double size;

        // The double size is used only for validation; the integer quantity is what gets stored.
        // Face-value-long contracts are rounded through their size format first.
        if( ContractUtils.isIntegerSize( order.getContract()))
            size = quantity;


        else
        {
            if (order.getContract().getMarketInfo().getSizeFormat().getDisplayType() ==
                SizeDisplayType.FACE_VALUE_LONG)
                size = order.getContract().getMarketInfo().getSizeFormat().roundSize( quantity);

            else
                size = quantity;
        }

        // A non-empty error message is shown, and the order's quantity is left unchanged.
        String errorMsg = OrderValidator.validateSize(
            LabelKeys.ORDER_SIZE.getText(),
            size,
            null,
            order);

        if( Utils.isNotEmpty( errorMsg))
        {
            clientApp.showError( errorMsg);

            return;
        }

        order.setQuantity( quantity);
        order.applyChanges();
	}// moveSize(->)

	@Override
	public boolean isEnabledForSelection(SelectionContext selection)
	{
		// Enabled only when the primary selection matches the order type; every field and
		// direction uses the same check.
		return(
			SelectionLookup.matches(
				selection.getPrimary(),
				SelectionTypes.ORDER));
	}


	@Override
	public boolean isShownForSelection(SelectionContext selection)
	{
		return true;
	} // isShownForSelection(->)

    /**
     * Static bridges let same-package callers such as the worker reach the private move methods of
     * a given action instance.
     */
    static void invokeMoveLimitPrice(MoveAction target, SelectionModel order, boolean up, int numTicks) {
        target.moveLimitPrice(order, up, numTicks);
    }

    static void invokeMoveSize(MoveAction target, SelectionModel order, boolean up, int numTicks) {
        target.moveSize(order, up, numTicks);
    }
}
