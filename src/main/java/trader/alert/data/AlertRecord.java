/*
 * Immutable pair of an alert id and the symbol the alert watches.
 */
package trader.alert.data;

/**
 * An alert as the session's alert center keeps it (ClientApp.getAlertCenter().getRecords()): its
 * id, and the symbol it watches, by which the records are looked up (findBySymbol). A calendar row
 * of that symbol shows the alert by its id.
 */
public class AlertRecord
{
  private final int id;
  /**
   * Set once in the constructor; no check is made here for a null or empty symbol.
   */
  private final String symbol;

  public AlertRecord(int id, String symbol)
  {
    this.id = id;
    this.symbol = symbol;
  }

  public int getId()
  {
    return id;
  }

  public String getSymbol()
  {
    return symbol;
  }
}
