/*
 * Deferred step that passes a contract to the controller's private setContract through its static
 * bridge, and swaps a contract that Contract2.isNull reports for Contract2.EMPTY first.
 */
package feature.spreadbuilder;

import jclient.Contract2;

class ContractRefreshTask implements Runnable
{
    final Contract2 contract;
    final SpreadBuilderController controller;

    ContractRefreshTask(SpreadBuilderController controller, Contract2 contract)
    {
        this.controller = controller;
        this.contract = contract;
    }

    @Override
    public void run()
    {
        Contract2 c;
        // With this swap, setContract and canSelect receive the EMPTY contract for a null-like
        // input rather than the input itself.
        if (Contract2.isNull(contract))
        {
            c = Contract2.EMPTY;
        }
        else
        {
            c = contract;
        }
        SpreadBuilderController.setContractFor(controller,c);
    }
}
