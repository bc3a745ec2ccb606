package jalrotor.portfolio;

import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.data.ContractListener;

/**
 * <pre>
 * Listener which receives the contract of a row, subscribes the row to it
 * and schedules an update of the table model.
 * </pre>
 */
 class PositionUpdateListener
    implements ContractListener
{
  private final Runnable refreshTask;
  final PortfolioTableModel source;
  final PortfolioRow position;

  PositionUpdateListener(PortfolioRow p, PortfolioTableModel m)
  {
    this.position = p;
    this.source = m;
    this.refreshTask = new TableRefreshTask(this);
  }

  @Override
  public void onContract(Contract2 c)
  {
    // The listener is stored before the row subscribes to it. The refresh is queued only after
    // both steps, so the model refires with the row already subscribed.
    PortfolioRow.setListenerOf(this.position, c);
    PortfolioRow.getListenerOf(this.position).subscribe(this.position);
    this.position.fireChanged(); // the contract now knows it is held (Contract2.update)
    ArrayUtils.runLater(this.refreshTask);
  }

  @Override
  public void onCurrency(String currency)
  {
    // The currency is only passed on to ArrayUtils.report.
    ArrayUtils.report(currency);
  }
}
