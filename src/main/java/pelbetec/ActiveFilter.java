/*
 * Accepts a selection as tradable exactly when its contract reports itself tradable, leaving the
 * whole decision to the contract.
 */
package pelbetec;

import jclient.ContractFilter;
import jclient.SelectionModel;

final class ActiveFilter implements ContractFilter
{
    /**@see ContractFilter#isTradable */
    @Override
    public boolean isTradable(SelectionModel selModel)
    {
        return selModel.getContract().isTradable();
    }
}
