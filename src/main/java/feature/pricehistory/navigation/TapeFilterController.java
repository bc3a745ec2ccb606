package feature.pricehistory.navigation;

import feature.tape.navigation.TapeNavigationEvent$EventType;

import solleza.data.TapeFilterActionType;

import belvalio.chart.TapeFilterState;

import jutils.Log;

/**
 * Keeps the tape filter state for a navigator and fires FILTER_STATE when it changes.
 */
public class TapeFilterController {

    private final PriceHistoryNavigator owner; 
    private final TapeFilterState filterState = new TapeFilterState();
    
    public TapeFilterController(PriceHistoryNavigator dataHelper) {
        this.owner = dataHelper; 
    }
    
    /**
     * Sets the tape filter for a certain action.
     * @param actionType the type of action to set the filter.
     * @param selected if true then not filtered, false otherwise.
     */
    public void setFilter(TapeFilterActionType actionType, boolean selected) {
        // Selected means the action is added to the state, i.e. not filtered. Only Bid is handled;
        // other types are logged and ignored.
        if (selected) {
            switch (actionType) {
                case Bid:
                    // The event fires only when add reports a change, so repeating a selection is
                    // silent.
                    if (filterState.add(TapeFilterActionType.Bid)) {
                        owner.fireEvent(TapeNavigationEvent$EventType.FILTER_STATE);
                    }
                    break;
                default:
                    Log.error("Invalid choice to reset filter:"+actionType);
            }
        } else {
            // filtered
            switch (actionType) {
                case Bid:
                    if (filterState.remove(TapeFilterActionType.Bid)) {
                        owner.fireEvent(TapeNavigationEvent$EventType.FILTER_STATE);
                    }
                    break;
                default:
                    Log.error("Invalid choice to reset filter:"+actionType);
            }
        }
    }

    /**
     * Returns a snapshot of the filter state.
     * @return the filter state.
     */
    public TapeFilterState getFilterState() {
        // Callers get a copy, so changes to it don't reach the live state.
        return filterState.copy();
    }
    
    /**
     * Restores filter to initial state.
     */
    public void reset() {
        // No FILTER_STATE event is fired here.
        this.filterState.clear();
    }
    
   
    
    
}
