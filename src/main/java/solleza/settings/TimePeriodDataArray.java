package solleza.settings;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * A list of time period data.
 */
public class TimePeriodDataArray
    extends ArrayList<TimePeriodData>
    implements DontObfuscate, ListOfXmlables<TimePeriodData> {

    public TimePeriodDataArray() {
    }
    
    @Override
    public Class<TimePeriodData> getElementClass() {
        return TimePeriodData.class;
    }
    
    @Override
    public String getElementName() {
        return null;
    }
      
    @Override
    public TimePeriodDataArray clone() {
        TimePeriodDataArray copy = new TimePeriodDataArray();
        for (int i = 0; i < size(); i++) {
            // Elements are cloned one by one, so the copy shares no element with this list.
            copy.add(get(i).clone());
        }
        return copy;
    }
    
    /**
     * Removes and returns the matching elements.
     *
     * @param filter
     * @return List of removed time periods data objects.
     */
    public TimePeriodDataArray removeMatching(TimePeriodFilter filter) {
        TimePeriodDataArray result = new TimePeriodDataArray();
        // The loop runs backwards so that removing an element does not shift the indices still to
        // be checked. The result is therefore in reverse order.
        for (int i = size() - 1; i >= 0; i--) {
            if (filter.matches(this.get(i))) {
                result.add(this.remove(i));
            }
        }
        return result;
    }
    
    /**
     * Adds the elements of the given array that this one does not contain.
     * 
     * @param that
     */
    public void addMissing(TimePeriodDataArray that) {
        for (TimePeriodData period : that) {
            // Membership uses equals, and elements added here count for later iterations, so
            // duplicates within the given array are added once.
            if (! this.contains(period)) {
                this.add(period);
            }
        }
    }
  
    /**
     * Removes and returns the elements matched by the cutoff filter for the given time.
     *
     * @param time
     * @return List of removed time periods data objects.
     */
    public TimePeriodDataArray removeBefore(long time) {
        return removeMatching(cutoffFilter(time));
    }
    
    public static TimePeriodFilter cutoffFilter(final long time) {
        return new CutoffFilter(time);
    }
}
