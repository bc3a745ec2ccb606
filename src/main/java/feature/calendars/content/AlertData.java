/*
 * Immutable alert record holding an event id, a name, and a start time with its type. isValid
 * decides whether the record can be used. EMPTY is a shared instance whose null time and type mean
 * it never passes that check.
 */
package feature.calendars.content;

import feature.calendars.content.data.DateTimeType;

import java.util.Date;

import jutils.CommonUtils;

public class AlertData {

	public static final AlertData EMPTY = new AlertData(null, null, "", "");
	
	private final Date startTime;
	private final DateTimeType startTimeType;
	private final String name;
	private final String eventId;
	
	public Date getStartTime() {
		return startTime;
	}
	
	public DateTimeType getStartTimeType() {
		return startTimeType;
	}
	
	public String getName() {
		return name;
	}
	
	public String getEventId() {
		return eventId;
	}

	public AlertData(Date startTime, DateTimeType startTimeType, String name, String eventId) {
    	this.startTime = startTime;
	    this.name = name;
	    this.eventId = eventId;
	    this.startTimeType = startTimeType;
	}
	
	/**
	 *  Return true if all required properties are non empty/null and the start time type is not DNS, false otherwise
	 * 
	 * @return true/false
	 */
	public boolean isValid() {
		{
			{
				// The name is never checked; only the event id, the start time and the start type
				// decide validity.
				if (!CommonUtils.isNotEmpty(eventId)) {
					return false;
				}
				if (startTime == null) {
					return false;
				}
				if (startTimeType == null) {
					return false;
				}
				{
					// Example: a non-empty id and a start time with type DNS give false, while the
					// same values with any other non-null type give true.
					if (startTimeType != DateTimeType.DNS) {
						return true;
					}
				}
				return false;
			}
		}
	}

	@Override
	public String toString() {
		return new StringBuilder().append("AlertData [m_eventId=").append(eventId).append(", m_name=").append(name).append(", m_startTime=").append(startTime).append(", m_startTimeType=").append(startTimeType).append("]").toString();
	}
	
}
