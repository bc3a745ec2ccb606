/*
 * A navigation panel button for the spread builder that takes its action and label from the caller
 * and reports itself collapsed whenever the builder tab's state says its panel is collapsed.
 */
package feature.spreadbuilder;

import veldaren.plaf.buttons.NavigationPanel;
import trader.action.TradeAction;
import trader.common.tag.ActionGroup;

class SpreadBuilderButton extends NavigationPanel {
  
  SpreadBuilderButton( SpreadBuilder spreadBuilder, TradeAction action, ActionGroup label ) {
    super( action, label );
    
    this.owner = spreadBuilder;
  }

  
  @Override
  protected boolean isCollapsed() {
    return owner.getTab().getState().isPanelCollapsed();
  }

  final SpreadBuilder owner;
}
