/*
 * Runnable created by HoursUpdateListener that logs a price entry's hours through the owning
 * action's logger. Liquid hours come first, and only when the contract has them. Trading hours
 * follow, one line per label with its day index. Last comes a consistency check on the current
 * session. It reads the listener's package-private fields and formats labels through its static
 * describe method.
 */
package pelbetec.privatehk;

import feature.lh.Description;
import feature.lh.Label;
import feature.lh.PriceEntry;

import java.util.Iterator;

import jutils.ArrayUtils;

class HoursPrintTask implements Runnable
{


    HoursPrintTask( HoursUpdateListener listener,
                    PriceEntry          price_entry )
    {
        listener_ = listener;
        price_entry_ = price_entry;
    }


    public void run()
    {
        Iterator<Label>   i = null;
        int                             day = 0;
        // Liquid hours are printed only when the contract reports having them; otherwise the
        // section is skipped, heading included.
        boolean print_liquid_hours_note = listener_.contract_.hasLiquidHours();
        if( print_liquid_hours_note ) {
            listener_.owner_.logger().log( "Liquid Hours" );
            while( day < price_entry_.liquidDayCount() )  {
                i = price_entry_.liquidHours( day ).iterator();

                while( i.hasNext() ) {
                    Label label = i.next();
                    listener_.owner_.logger().log( day + " " +
                            HoursUpdateListener.describe( listener_, label ) );
                }
                day++;
            }
        }
        listener_.owner_.logger().log( "Trading Hours" );
        day = 0;

        // Days run from 0 up to tradingDayCount minus one. With two days of one label each, this
        // logs "0 …" and then "1 …". A count of zero leaves only the heading.
        while( day < price_entry_.tradingDayCount() ) {
            Description entry;
            entry = price_entry_.tradingHours( day );
            i = entry.iterator();

            while( i.hasNext() ) {
                Label label = i.next();
                listener_.owner_.logger().log( day + " " + HoursUpdateListener.describe( listener_, label ) );
            }
            day++;
        }

        // A closed current session ends the task without the start and end check.
        Description entry = price_entry_.current();
        if( entry.isClosed() ) {
            return;
        }
        else {
            entry = price_entry_.current();
        }

        long first = entry.startTime();
        long end = price_entry_.current().endTime();
        // The check passes when start equals end. Only start later than end is reported, through
        // ArrayUtils.error.
        if( !(first <= end) ) {
            ArrayUtils.error( "start > end: " + first + "-" + end );
        }
    }


    private final HoursUpdateListener listener_;
    private final PriceEntry          price_entry_;

}
