/*
 * Listener for trading hours replies on a contract. On success it queues an HoursPrintTask through
 * ArrayUtils.invokeLater. On error it queues a LegendBox. It exposes its owner, its contract and
 * its label formatting to that task.
 */
package pelbetec.privatehk;

import feature.lh.HoursListener;
import feature.lh.Label;
import feature.lh.PriceEntry;

import jclient.Contract2;

import jutils.ArrayUtils;

class HoursUpdateListener implements HoursListener
{


    HoursUpdateListener( PrintTradingHoursAction  owner,
                         Contract2              contract )
    {
        owner_ = owner;
        contract_ = contract;
    }


    public void onHours(final PriceEntry entry)
    {
        final Runnable doit = new HoursPrintTask(this, entry);

        // Printing is queued with ArrayUtils.invokeLater rather than done inside the callback.
        ArrayUtils.invokeLater( doit );
    }


    /**
     * A closed label gives "Closed". Any other label gives from and to joined by "-", each through
     * toString.
     */
    private String describe1( Label label )
    {
        if( label.isClosed() ) {
            return "Closed";
        }
        return label.from().toString() + "-" + label.to().toString();
    }

    public void onError()
    {
        Runnable doit = new LegendBox(this);
        ArrayUtils.invokeLater(doit);
    }


    /**
     * Static accessor that lets HoursPrintTask use the private describe1.
     */
    static String describe( HoursUpdateListener listener,
                            Label               label )
    {
        return listener.describe1( label );
    }


    /**
     * Package-private so HoursPrintTask can read the logger owner and the contract directly.
     */
    final PrintTradingHoursAction  owner_;

    final Contract2              contract_;
}
