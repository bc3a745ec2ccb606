/*
 * Select menu filter that accepts every symbol and every security type except IDX. The stored
 * panel is never consulted.
 */
package pelbetec;

import jclient.selectmenu.SelectMenuFilter;
import jfix.SecType;

class SelectFilter implements SelectMenuFilter
{
    final CreateContractPanel panel;

    SelectFilter(CreateContractPanel createcontractpanel)
    {
        this.panel = createcontractpanel;
        super();
    }

    @Override
    public boolean acceptsOrder(SecType sec)
    {
        return sec == SecType.IDX ? false : true;
    }

    @Override
    public boolean acceptsSymbol(String w)
    {
        return true;
    }
}
