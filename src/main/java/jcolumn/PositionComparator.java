/*
 * Orders position rows by expiry date when both contracts have expiring security types; every
 * other pair compares equal.
 */
package jcolumn;

import java.util.Comparator;

import jclient.RowItem;

import jcolumn.sort.SortUtils;

/**
 * Special comparator for position rows
 *
 */
final class PositionComparator implements Comparator<RowItem>
{
    @Override
    public int compare( RowItem r0, RowItem r1 )
    {
        // A null first contract makes the pair equal; the second contract is checked only once the
        // first has an expiring type.
        if( r0.getContract() == null)
            return 0;

        boolean t0 = r0.getContract().getSecType().hasExpiry();
        if ( t0 )
        {
            if( r1.getContract() == null)
                return 0;

            boolean t1 =  r1.getContract().getSecType().hasExpiry();
            if ( t1 )
            {
                // A row with an empty expiry sorts after one that has an expiry; two empty
                // expiries compare equal.
                if ( r0. getContract().getExpiry().isEmpty())
                {
                    if ( r1. getContract().getExpiry().isEmpty())
                        return 0; // i.e don't know how to sort them
                    return 1; // 0 bigger 1
                }
                if ( r1. getContract().getExpiry().isEmpty())
                    return -1;

                return SortUtils.compare(
                	r0. getContract().getExpiryDate(),
                	r1. getContract().getExpiryDate()
                );
            }
        }
        return 0;
    }
}
