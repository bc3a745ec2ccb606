/*
 * Stores a quote record once through the constructor, with no setters. Missing prices are marked
 * with NaN and tested through hasBid and hasAsk. Sizes have no missing marker of their own.
 */
package feature.cscreen;

/**
 * The screen quote of a contract: where it comes from (main and sub detail), the bid and ask with
 * their sizes when present, when it was quoted and its status.
 */
public class CScreenDetail {

  private final String mainDetail;
  private final String subDetail;
  /**
   * NaN here means there is no bid; check hasBid before using the price, since NaN spreads through
   * any arithmetic it enters.
   */
  private final double bidPrice;
  /**
   * Stored as given even when there is no bid, so its value then carries no meaning the class
   * checks.
   */
  private final int bidSize;
  private final double askPrice;
  private final int askSize;
  /**
   * Kept as plain text; the class never parses, compares or orders it.
   */
  private final String timestamp;
  private final CScreenStatus status;

  /**
   * @param bidPrice Double.NaN when there is no bid; askPrice likewise
   */
  public CScreenDetail(String mainDetail, String subDetail, double bidPrice, int bidSize, double askPrice, int askSize,
                       String timestamp, CScreenStatus status) {
    this.mainDetail = mainDetail;
    this.subDetail = subDetail;
    this.bidPrice = bidPrice;
    this.bidSize = bidSize;
    this.askPrice = askPrice;
    this.askSize = askSize;
    this.timestamp = timestamp;
    this.status = status;
  }

  public String getMainDetail() {
    return mainDetail;
  }

  public String getSubDetail() {
    return subDetail;
  }

  public boolean hasBid() {
    // Double.isNaN is needed because NaN never equals itself, so testing bidPrice == Double.NaN
    // would always be false.
    return !Double.isNaN(bidPrice);
  }

  public boolean hasAsk() {
    return !Double.isNaN(askPrice);
  }

  public double getBidPrice() {
    return bidPrice;
  }

  public int getBidSize() {
    return bidSize;
  }

  public double getAskPrice() {
    return askPrice;
  }

  public int getAskSize() {
    return askSize;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public CScreenStatus getStatus() {
    return status;
  }
}
