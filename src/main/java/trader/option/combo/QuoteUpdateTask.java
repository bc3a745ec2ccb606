package trader.option.combo;

import jclient.Contract2;

/**
 * The task is going to apply acquired quote to the combo object.
 */
class QuoteUpdateTask
  implements Runnable
{
  final Contract2 quote;
  final PeriodPresets combo;

  QuoteUpdateTask(PeriodPresets combo, Contract2 quote)
  {
    this.combo = combo;
    this.quote = quote;
  }

  @Override
  public void run()
  {
    // A newer quote stored before this runs turns the task into a no-op.
    if (PeriodPresets.getQuote(this.combo) == this.quote)
      PeriodPresets.applyQuote(this.combo);
  }
}
