/*
 * Dividend entry of the calendar menu. The DIVIDENDS label key builds the static action key, the
 * label passed to the base class and the display name, and getDefaultContent tells
 * ShowStreetCalendarAction which calendar to preset.
 */
package feature.calendars;

import trader.common.action.ActionKey;
import trader.common.tag.LabelKeys;

/**
 * Opens the street calendar preset to dividends. The action key and the display name come from the
 * same label key.
 */
public class ShowDividendCalendarAction extends ShowStreetCalendarAction {

  public static final ActionKey DIVIDEND_ACTION = new ActionKey(ShowDividendCalendarAction.class, LabelKeys.DIVIDENDS);

  public ShowDividendCalendarAction() {
      super(LabelKeys.DIVIDENDS);
  }

  @Override
  protected StreetCalendarDefaultContent getDefaultContent() {
      return StreetCalendarDefaultContent.DIVIDENDS;
  }

  @Override
  public String getDisplayName() {
      return LabelKeys.DIVIDENDS.getLabel();
  }
}
