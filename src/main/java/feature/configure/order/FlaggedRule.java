/*
 * A section page whose check state is gated by the config panel's selection and lock state and by
 * security-type support.
 */
package feature.configure.order;

import feature.ui.SectionPanel;

class FlaggedRule extends PanelPage {
  final OrderConfigPanel configPanel;

  FlaggedRule(final OrderConfigPanel panel, final SectionPanel initialActivity) {
    super(panel, initialActivity);
    configPanel = panel;
  }

  @Override
  public boolean isActive() {
    return true;
  }

  @Override
  public void setChecked(final boolean value) {
    // With the disabled switch set, the requested value passes straight through.
    if (OrderRule.disabled) {
      super.setChecked(value);
      return;
    }

    // Checked requires four things: on was requested or the panel is preselected, at least one row
    // is selected, neither the current default nor the panel is locked, and the security type is
    // supported. Any failed condition forces the box off.
    if (value || OrderConfigPanel.isPreselected(configPanel)) {
      if (OrderConfigPanel.selectedCount(configPanel) > 0) {
        if (!configPanel.currentDefault().isLocked()) {
          if (!OrderConfigPanel.isLocked(configPanel)) {
            super.setChecked(OrderConfigPanel.isSupported(configPanel.currentDefault().secType()));
            return;
          }
        }
      }
    }

    super.setChecked(false);

  }
}
