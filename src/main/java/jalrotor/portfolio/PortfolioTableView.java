/*
 * Portfolio table component that installs a PortfolioTableUI on every updateUI, so it survives
 * look-and-feel changes. It shows tooltips only for events that BaseSection.isTooltipEvent
 * accepts.
 */
package jalrotor.portfolio;

import java.awt.event.MouseEvent;

import jalrotor.base.BaseSection;

import jtable.basic.BaseTable;

class PortfolioTableView extends BaseTable
{
  final PortfolioTable portfolioTable;

  PortfolioTableView(PortfolioTable t)
  {
    this.portfolioTable = t;
  }

  @Override
  public void updateUI()
  {
    this.setUI(new PortfolioTableUI(this));
  }

  @Override
  public String getToolTipText(MouseEvent event)
  {
    if (BaseSection.isTooltipEvent(event))
    {
      return (super.getToolTipText(event));
    }
    else
    {
      return (null);
    }
  }
}
