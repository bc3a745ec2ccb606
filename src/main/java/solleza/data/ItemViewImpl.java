/*
 * Presents a HighLowDataItem as a scaling point: the item's low is the bid, its high is the ask,
 * and its bar date gives the time.
 */
package solleza.data;

import jutils.ArrayUtils;
import jutils.TradingTime;

class ItemViewImpl
  implements ItemView
{
  private final HighLowDataItem item;

  public ItemViewImpl(HighLowDataItem item)
  {
    this.item = item;
  }

  /**
   * With sessionMode 0, a point is valid only if the item is not flagged for replacement and has
   * no chart item. Both its low and high must also pass ArrayUtils.isValidNumber.
   */
  @Override
  public boolean isValid() {
    if (HighLowDataItem.sessionMode != 0) {
      return this.item.hasReplacementFlag();
    }
    return (!this.item.hasReplacementFlag()) && (ArrayUtils.isValidNumber(getBid()))
        && (ArrayUtils.isValidNumber(getAsk())) && (!this.item.hasChartItem());
  }

  @Override
  public long getTime2()
  {
    return this.item.getBarDate().getTime();
  }

  @Override
  public double getBid() {
    return this.item.getLow();
  }

  @Override
  public double getAsk() {
    return this.item.getHigh();
  }

  @Override
  public String toString()
  {
    return "PointForScaling[min: " + getBid() + "; max: " + getAsk() + " @ " + TradingTime.formatTime(getTime2()) + "]";
  }
}
