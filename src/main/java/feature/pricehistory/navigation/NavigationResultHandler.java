/*
 * Feeds a query's result set into a HistoryTickBuffer. Gaps are passed on first, then all bars are
 * collected into one list and handed over together. The end of all queries triggers the buffer's
 * completion step. The buffer decides from its session id whether the data is used at all.
 */
package feature.pricehistory.navigation;

import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.Events;
import solleza.xml.Gap;
import solleza.xml.ResultSet;

import java.util.ArrayList;
import java.util.Collection;

public class NavigationResultHandler {
    
    final HistoryTickBuffer navigator;

    public NavigationResultHandler(HistoryTickBuffer navigator) {
        this.navigator = navigator;
    }
    
    protected void onTick(Bar bar) {
        navigator.addTick(bar);
    }
    
    protected void onTicks(Collection<Bar> ticks) {
        navigator.addTicks(ticks);
    }

    public void onAllQueryReturned() {
        navigator.onQueryComplete();
    }
    
    public void onResultSet(ResultSet resultSet) {
        Events events = resultSet.getEvents();

        // add all the gaps
        addGaps(events);

        // now process them
        addTicks(events);
    }
    
    /**
     * This makes a second pass over the events and skips every non-Bar event, including gaps. If
     * there are no bars, an empty list is still passed on.
     */
    private void addTicks(Events events) {
        Collection<Bar> ticks = new ArrayList<Bar>();
        
        // process non-gaps
        for (Event event : events) {
            if (event instanceof Bar) {
                ticks.add((Bar) event);
            }
        }
        onTicks(ticks);
    }
    
    private void addGaps(Events events) {
        // add all the gaps
        for (Event event : events) {
            if (event instanceof Gap) {
                navigator.onGap((Gap) event);
            }
        }
    }
}
