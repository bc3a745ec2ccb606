/*
 * Calendar domains, each with a translated name returned by toString, a two-letter domain code,
 * and a flag for exchange domains that only EARNINGS sets. findByCode maps a domain code back to
 * its type.
 */
package feature.calendars.content;

import jutils.CommonUtils;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public enum CalendarType
{
	EARNINGS(LabelKeys.EARNINGS, "CE", true),
	DIVIDENDS(LabelKeys.DIVIDENDS, "DS", false),
	ECONOMIC_EVENTS(LabelKeys.ECONOMIC_EVENTS, "EE", false),
	CORPORATE_EVENTS(LabelKeys.CORPORATE_EVENTS, "CM", false),
	OFFERINGS(LabelKeys.OFFERINGS, "IS", false);

	private final String m_name;
	private final String m_code;
	private final boolean m_supportsExchangeDomains;
	
	public String code() {
		return m_code;
	}
		
	public boolean supportsExchangeDomains() {
		return m_supportsExchangeDomains;
	}
	
	private CalendarType(ActionGroup group, String domainCodeValue, boolean hasExchDomains) {
		// Translation happens once, at enum initialization, so the name does not change
		// afterwards.
		m_name = group.getTranslated();
		m_code = domainCodeValue;
		m_supportsExchangeDomains = hasExchDomains;
	}
	
	@Override
	public String toString() {
		return m_name;
	}
	
	/**
	 *  Return an enumeration in accordance with the specified domain code
	 * 
	 * @param domainCode The domain code
	 * @return CalendarType The calendar type
	 */
	public static CalendarType findByCode(String domainCode) {
		{
			{
				CalendarType[] types = CalendarType.values();
				int length = types.length;
				for (int i = 0; i < length; ++i) {
					CalendarType value = types[i];
					boolean flag = false;
					{
						flag = CommonUtils.areEqual(value.code(), domainCode);
						if (flag) {
							return(value);
						}
					}
				}
			}
		}
		// A code that matches no type gives null, so callers must check the result before use.
		return null;
	}
}
