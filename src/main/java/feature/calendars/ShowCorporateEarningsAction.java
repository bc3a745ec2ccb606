/*
 * Street calendar action preset for corporate earnings. It passes the earnings label to the base
 * action, supplies the CORPORATE_EARNINGS default content and uses that label's text as its
 * display name.
 */
package feature.calendars;

import trader.common.action.ActionKey;
import trader.common.tag.LabelKeys;

public class ShowCorporateEarningsAction extends ShowStreetCalendarAction {
    
  public static final ActionKey CORPORATE_EARNINGS_ACTION = new ActionKey(ShowCorporateEarningsAction.class, LabelKeys.CORPORATE_EARNINGS);
  
  public ShowCorporateEarningsAction() {
      super(LabelKeys.CORPORATE_EARNINGS);
  }

    @Override
    protected StreetCalendarDefaultContent getDefaultContent() {
        return StreetCalendarDefaultContent.CORPORATE_EARNINGS;
    }

    @Override
    public String getDisplayName() {
        return LabelKeys.CORPORATE_EARNINGS.getLabel();
    }

}
