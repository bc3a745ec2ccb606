/*
 * A header-style button for PermTicketButtonPanel, built there with the hotkey-selection group,
 * that differs from its base only by using the order-entry font.
 */
package trader.permticket.embed;

import feature.activitymonitor.ui.GradientHeaderPanel;
import feature.font.FontType;

import trader.common.tag.ActionGroup;

class FhTagButton extends GradientHeaderPanel {
  final PermTicketButtonPanel owner;

  FhTagButton(PermTicketButtonPanel panel, ActionGroup actionGroup) {
    super(actionGroup);
    owner = panel;
  }

  @Override
  protected FontType getFontType() {
    return FontType.ORDER_ENTRY;
  }
}
