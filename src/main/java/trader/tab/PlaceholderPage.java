/*
 * Inert page model that wraps a contract and an arbitrary component so either can fill a page slot
 * without real table behavior. It has an empty row source, disabled options and no toolbar. It
 * handles no keys, cannot close, cannot link and accepts no contract.
 */
package trader.tab;

import java.awt.Component;

import jclient.Contract2;
import jclient.PageTableModel;

import jcolumn.Layout;

import pelbetec.selection.Context;

import jtable.basic.RowCollection;
import jtable.layout.ActiveOrdersMode;

public class PlaceholderPage extends PageTableModel
    implements TabPage
{
    private Component component;
    private Contract2 contract;

    @Override
    public Context getSelectionContext()
    {
        return Context.HIDDEN_PAGE;
    }

    public PlaceholderPage(Contract2 contract1, Component component1)
    {
        super(new Layout("dummy"), ActiveOrdersMode.DEFAULT, false);
        contract = contract1;
        component = component1;
        // The page registers itself as a listener on its own table's page events.
        getTable().getPageListeners().add(this);
        // Options are disabled at construction, so the placeholder offers no page options.
        getOptions().setEnabled(false);
    }

    public void destroy()
    {
        // The superclass is torn down first; the contract and component are then cleared, so later
        // getContract and getContentComponent calls return null.
        super.destroy();
        contract = null;
        component = null;
    }

    @Override
    public Component getContentComponent()
    {
        return component;
    }

    @Override
    public Contract2 getContract()
    {
        return contract;
    }

    @Override
    public boolean handlesKey(String s)
    {
        return false;
    }

    /**
     * Returning false keeps the placeholder from being closed like a normal page.
     */
    @Override
    public boolean canClose()
    {
        return false;
    }

    public void onPageAddedToBook()
    {
    }

    @Override
    public void setActive(boolean active)
    {
    }

    @Override
    public boolean isLinkable()
    {
        return false;
    }

    /**
     * No contract is accepted, so linking or contract changes never reach this page.
     */
    @Override
    public boolean acceptsContract(Contract2 contract1)
    {
        return false;
    }

    @Override
    public void refreshPage()
    {
    }

    @Override
    public boolean hasToolbar()
    {
        return false;
    }

    @Override
    protected RowCollection<Object> createRowSource()
    {
        return new EmptyRowSource(null);
    }

}
