package pelbetec;

import jclient.ContractFilter;
import jclient.SelectionModel;

final class TradableFilter implements ContractFilter
{
    /**
     * returns true, if this is tradable contract.
     */
    @Override
    public boolean isTradable(SelectionModel selModel)
    {
        // Accepts a selection only when its contract reports itself tradable.
        return selModel.getContract().isTradable();
    }
}
