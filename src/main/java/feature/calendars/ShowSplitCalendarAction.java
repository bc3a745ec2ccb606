/*
 * Corporate events entry of the calendar menu. The CORPORATE_EVENTS label key builds the static
 * action key, the label passed to the base class and the display name, and getDefaultContent tells
 * ShowStreetCalendarAction which calendar to preset.
 */
package feature.calendars;

import trader.common.action.ActionKey;
import trader.common.tag.LabelKeys;

/**
 * Opens the street calendar preset to corporate events (e.g. splits). The action key and the display name come from the
 * same label key.
 */
public class ShowSplitCalendarAction extends ShowStreetCalendarAction {

  public static final ActionKey SPLIT_ACTION = new ActionKey(ShowSplitCalendarAction.class, LabelKeys.CORPORATE_EVENTS);

  public ShowSplitCalendarAction() {
      super(LabelKeys.CORPORATE_EVENTS);
  }

  @Override
  protected StreetCalendarDefaultContent getDefaultContent() {
      return StreetCalendarDefaultContent.CORPORATE_EVENTS;
  }

  @Override
  public String getDisplayName() {
      return LabelKeys.CORPORATE_EVENTS.getLabel();
  }
}
