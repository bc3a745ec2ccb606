/*
 * Window predicate that accepts a contract only when it is not the NONE sentinel and its id is not
 * -1.
 */
package trader.common;

import jclient.Contract2;

final class OddBitFilter
    implements WindowPredicate
{

    OddBitFilter()
    {
    }

    @Override
    public boolean matches(Contract2 contract2)
    {
        if(contract2 == Contract2.NONE)
            return false;
        return contract2.getId() != -1;
    }
}
