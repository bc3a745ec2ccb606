/*
 * Matches corporate actions against this event's date range and collects the relevant ones as
 * DividendEvent items. Each action is classified as before, inside or after the period. The
 * classification uses millisecond times when the affected period spans at least a day, and
 * otherwise an eight-character date string comparison. Slipping action types also feed their
 * values to the subclass's applyAdjustment. Collected items go into a lazily created,
 * duplicate-free list that copyFrom replaces and addAllFrom extends.
 */
package solleza.xml;

import feature.mt.shared.history.CorporateAction;
import feature.mt.shared.history.CorporateActionHistory;
import feature.mt.shared.history.CorporateActionList;
import feature.mt.shared.history.CorporateActionType;
import solleza.ItemFormatter;
import solleza.settings.TimeStep;

import java.util.LinkedList;
import java.util.List;

import jutils.ArrayUtils;
import jutils.DateRange;

public abstract class AdjustedEvent extends TimeRangeEvent
{
	private String m_empty;	
    private transient List<DividendEvent> history;
    
    protected abstract void applyAdjustment(double adjustment);
    
	public String getEmpty()
	{
		return m_empty;
	}
	
	public void setEmpty(String value)
	{
		m_empty = value;
	}
	
	public boolean isEmptyFlag()
	{
		// True only for "yes" in any letter case; a null flag yields false.
		return "yes".equalsIgnoreCase(m_empty);
	}
	
	/**
	 * Returns 1 when the action falls before the affected period, 0 inside it and -1 at or after
	 * its end. The time path applies only when from is positive, to is after from, and the span is
	 * at least 86,400,000 ms. Otherwise the sign of a string comparison is used: an event date of
	 * "20200105" against an action date of "20200110" gives a negative result, meaning the action
	 * comes later.
	 */
	protected int classifyItem(CorporateAction item)
	{
		int result;
		DateRange vc = getAffectedPeriod();
		
		boolean noAffectedPeriod = DateRange.isEmpty(vc);
		
		if(!noAffectedPeriod)
		{
			long affectedPeriodFrom = ItemFormatter.parseTime(vc.getFrom());
			long affectedPeriodTo = ItemFormatter.parseTime(vc.getTo());
			
			boolean fromDefined = affectedPeriodFrom > 0;
			if(fromDefined)
			{
				boolean toDefined = affectedPeriodTo > affectedPeriodFrom;
				if(toDefined)
				{
					long length = affectedPeriodTo - affectedPeriodFrom;
					if(length >= 24 * 3600 * 1000)
					{
						long time = item.getTime();
						if(affectedPeriodFrom > time)
						{
							result = 1;
						}
						else if(affectedPeriodTo <= time)
						{
							result = -1;
						}
						else
						{
							result = 0;
						}
					}
					else
					{
						String id = t();
						String actionId = item.getDate();
						result = id.compareTo(actionId);
					}
				}
				else
				{
					String id = t();
					String actionId = item.getDate();
					result = id.compareTo(actionId);
				}
			}
			else
			{
				String id = t();
				String actionId = item.getDate();
				result = id.compareTo(actionId);
			}
		}
		else
		{
			String id = t();
			String actionId = item.getDate();
			result = id.compareTo(actionId);
		}
			
		return result;
	}
	
	/**
	 * True only for a non-null long step where the action time and the event time floor to the
	 * same step unit.
	 */
	private boolean isInRange(TimeStep step, CorporateAction item)
	{
		boolean result;
		if(step != null)
		{
			if(step.isLongStep())
			{
				long day = step.floorTo(item.getTime());
				long nextDay = step.floorTo(getEventTime());
				
				result = (day == nextDay);
			}
			else
			{
				result = false;
			}
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
    /**
     * With a null step, isInRange is false, so only actions inside the period are added.
     */
    public final void adjustHistory(CorporateActionList dividends)
    {
		applyAdjustments(dividends, null);
    }
    
	private void applyAdjustments(CorporateActionList masterHistory, TimeStep step)
	{
		for (CorporateAction beforeItem : masterHistory)
		{
			int action = classifyItem(beforeItem);
			
			double value = beforeItem.getValue();
			
			CorporateActionType type = masterHistory.getType();
			
			boolean slipping = type.isSlipping();
			if(slipping)
			{
				// For slipping types, actions after the period always adjust. Actions inside it
				// adjust only when the from date-time is exactly the from date followed by
				// "-00:00:00".
				if(action < 0)
				{
					applyAdjustment(value);
				}
				else if(action == 0)
				{
					String period = getFromDate() + "-" + "00:00:00";
					boolean outside = period.equals(getFromDateTime());
					if(outside)
					{
						applyAdjustment(value);
					}
				}
			}

			// items inside the period are always kept, others only when in the step's range
			boolean applicable = action == 0 || isInRange(step, beforeItem);
			if(applicable)
			{
				DividendEvent de = new DividendEvent(type, beforeItem.getDate(), value, beforeItem.getCurrency(), beforeItem.getDescription());
				addItem(de);
			}
		}
	}
	
	/**
	 * Picks the first non-empty string among the from date, from date-time, to date and to
	 * date-time, and keeps its first eight characters. A chosen string shorter than eight
	 * characters makes substring throw StringIndexOutOfBoundsException.
	 */
	private String t()
	{
		String sourceType = getFromDate();
		String sourceDate = getFromDateTime();
		String adjustType = getToDate();
		String adjustDate = getToDateTime();
		//copy only date to preserve
		String result = ArrayUtils.firstNonEmpty(new String[]{
				sourceType, sourceDate, adjustType, adjustDate});
		if(ArrayUtils.isNotEmpty(result))
		{
			result = result.substring(0, 8);
		}
		else
		{
			result = "";
		}
		return result;
	}
    
    
    /**
     * The list is created on first add; items already present by equals are not added again.
     */
    public void addItem( DividendEvent item )
    {
    	List list = history;
    	if(list == null)
        {
    		history = new LinkedList<DividendEvent>();
        	list = history;
        }
    	
    	boolean contains = list.contains(item);
    	if(!contains)
    	{
    		history.add(item);
    	}
    }    
    
    protected void copyFrom(AdjustedEvent data)
    {
        super.copyRangeFrom(data);
        setEmpty(data.m_empty);
        // The history is dropped before copying, so the result holds only the source's items.
        // addAllFrom instead merges into the existing list.
        history = null;
        
        List things = data.getItems();
        if(things != null)
        {
        	for(int i=0; i<things.size(); i++)
        	{
        		Object item = things.get(i);
        		addItem((DividendEvent) item);
        	}
        }
    }
    
    protected void addAllFrom(AdjustedEvent data)
    {
        List things = data.getItems();
        if(things != null)
        {
        	for(int i=0; i<things.size(); i++)
        	{
        		Object item = things.get(i);
        		addItem((DividendEvent) item);
        	}
        }        
    }    
	
	/**
	 * Returns the live list itself, which is null until an item has been added.
	 */
	public List<DividendEvent> getItems()
	{
		return history;
	}
	
	/**
	 * The five lists are processed in order: splits, dividends, rights, mergers, then spinoffs.
	 * Each slipping list calls applyAdjustment once per matching action.
	 */
	public void adjustAll(CorporateActionHistory data, TimeStep step)
	{
		applyAdjustments(data.getSplits(), step);
		applyAdjustments(data.getDividends(), step);
		applyAdjustments(data.getRights(), step);
		applyAdjustments(data.getMergers(), step);
		applyAdjustments(data.getSpinoffs(), step);
	}
}
