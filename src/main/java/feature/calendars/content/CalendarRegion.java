/*
 * Calendar regions, each with a code and a translated display name. US_MAJOR and US_OTHER name US
 * as their general region, and their names are indented by two spaces, so toString shows them
 * beneath US. findByCode maps a region code back to its constant.
 */
package feature.calendars.content;

import jutils.CommonUtils;

import trader.common.tag.ActionGroup;

public enum CalendarRegion
{
	US(new ActionGroup("United_States"), "US", null),
	US_MAJOR(new ActionGroup("United_States_Major"), "US_MJ", US),
	US_OTHER(new ActionGroup("United_States_Other"), "US_OB", US),

	NON_US_AMERICA(new ActionGroup("America_Non_US"), "AM", null),
	EUROPE(new ActionGroup("Europe"), "EU", null),
	ASIA(new ActionGroup("Asia"), "AS", null);

	private final static String PADDING = "  ";
	
	private final String m_name;
	private final String m_code;
	
	private final CalendarRegion m_generalRegion;
	
	public String code() {
		return m_code;
	}
	
	public CalendarRegion generalRegion() {
		return m_generalRegion;
	}
	
	private CalendarRegion(ActionGroup group, String regionCode, CalendarRegion generalRegion) {
		// Names are translated once, when the enum is initialized.
		m_name = ((generalRegion != null) ? PADDING : "" ) + group.getTranslated();
		m_code = regionCode;
		m_generalRegion = generalRegion;
	}
	
	@Override
	public String toString() {
		return (m_name);
	}

	/**
	 *  Return an enumeration in accordance with the specified region code
	 * 
	 * @param regionCode The region code
	 * @return CalendarRegion The calendar region
	 */
	public static CalendarRegion findByCode(String regionCode) {
		{
			CalendarRegion[] regions = CalendarRegion.values();
			int length = regions.length;
			for (int i = 0; i < length; ++i) {
				CalendarRegion value = regions[i];
				boolean flag = false;				
				{
					flag = CommonUtils.areEqual(value.code(), regionCode);
					if (flag) {
						return value;
					}
				}
			}
		}
		// The code must match exactly; a code that matches no constant gives null.
		return null;
	}
}
