/*
 * Window predicate that accepts only defined contracts whose security type is SLB; undefined
 * contracts are rejected before the type is read.
 */
package trader.common;

import jclient.Contract2;
import jfix.SecType;

final class SecTypeFilter
    implements WindowPredicate
{

    SecTypeFilter()
    {
    }

    @Override
    public boolean matches(Contract2 contract2)
    {
        if(Contract2.isUndefined(contract2)) return false;
        return contract2.getSecType() == SecType.SLB;
    }
}
