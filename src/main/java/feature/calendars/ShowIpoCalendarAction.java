/*
 * Offerings entry of the calendar menu. The OFFERINGS label key builds the static action key, the
 * label passed to the base class and the display name, and getDefaultContent tells
 * ShowStreetCalendarAction which calendar to preset.
 */
package feature.calendars;

import trader.common.action.ActionKey;
import trader.common.tag.LabelKeys;

/**
 * Opens the street calendar preset to offerings (IPOs). The action key and the display name come from the
 * same label key.
 */
public class ShowIpoCalendarAction extends ShowStreetCalendarAction {

  public static final ActionKey IPO_ACTION = new ActionKey(ShowIpoCalendarAction.class, LabelKeys.OFFERINGS);

  public ShowIpoCalendarAction() {
      super(LabelKeys.OFFERINGS);
  }

  @Override
  protected StreetCalendarDefaultContent getDefaultContent() {
      return StreetCalendarDefaultContent.OFFERINGS;
  }

  @Override
  public String getDisplayName() {
      return LabelKeys.OFFERINGS.getLabel();
  }
}
