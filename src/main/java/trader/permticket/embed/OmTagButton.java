/*
 * A header-style button for PermTicketButtonPanel, built there with the OM group, that differs
 * from its base only by using the order-entry font.
 */
package trader.permticket.embed;

import feature.activitymonitor.ui.GradientHeaderPanel;
import feature.font.FontType;

import trader.common.tag.ActionGroup;

class OmTagButton extends GradientHeaderPanel {
  final PermTicketButtonPanel owner;

  OmTagButton(PermTicketButtonPanel panel, ActionGroup actionGroup) {
    super(actionGroup);
    owner = panel;
  }

  @Override
  protected FontType getFontType() {
    return FontType.ORDER_ENTRY;
  }
}
