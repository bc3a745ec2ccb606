/*
 * Street calendar action preset for economic events. It passes the economic events label to the
 * base action, supplies the ECONOMICS_EVENT default content and uses that label's text as its
 * display name.
 */
package feature.calendars;

import trader.common.action.ActionKey;
import trader.common.tag.LabelKeys;

public class ShowEconomicEventsCalendarAction extends ShowStreetCalendarAction {
    
  public static final ActionKey ECONOMIC_EVENTS_ACTION = new ActionKey(ShowEconomicEventsCalendarAction.class, LabelKeys.ECONOMIC_EVENTS);

  public ShowEconomicEventsCalendarAction() {
      super(LabelKeys.ECONOMIC_EVENTS);
  }
  
    @Override
    protected StreetCalendarDefaultContent getDefaultContent() {
        return StreetCalendarDefaultContent.ECONOMICS_EVENT;
    }

    @Override
    public String getDisplayName() {
        return LabelKeys.ECONOMIC_EVENTS.getLabel();
    }

}
