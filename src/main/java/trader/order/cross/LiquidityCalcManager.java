/*
 * Counts running cross-order liquidity calculations in a thread-safe counter.
 */
package trader.order.cross;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps count of the liquidity calculations of cross orders that are running; while one runs the
 * cross columns do not let their cells be edited. Registered with the application's managers as
 * "LiquidityCalcMgr".
 */
public class LiquidityCalcManager
{
  private final AtomicInteger running = new AtomicInteger();

  public void calculationStarted()
  {
    // Every start must be matched by exactly one finish, or isCalculating will report the wrong
    // state.
    running.incrementAndGet();
  }

  public void calculationFinished()
  {
    running.decrementAndGet();
  }

  public boolean isCalculating()
  {
    // For example, two starts and one finish leave 1, which still counts as calculating.
    return running.get() > 0;
  }
}
