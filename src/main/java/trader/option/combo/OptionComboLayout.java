/*
 * Table layout for the option combo grid. It names the layout, holds the numeric ids that the
 * column classes return from getColumnId, and leaves enabling of the bid, ask and size displays to
 * subclasses.
 */
package trader.option.combo;

import java.text.DecimalFormat;

import jtable.row.JtsTableLayout;

public abstract class OptionComboLayout extends JtsTableLayout {

  /**
   * DecimalFormat is not synchronized, so this shared instance must not be used from several
   * threads at once.
   */
  private static final DecimalFormat decimalFormat = new DecimalFormat("0.##");

  private static final String LAYOUT_NAME = "OPTION_COMBO_LAYOUT";

  private static final int SLOT_0 = 0;

  /**
   * Each id is the previous one plus one, starting from SLOT_0 = 0. That gives RATIO 1, EXPIRY 2,
   * PUT_CALL 4, MULTIPLIER 5, OPEN_CLOSE 6, and so on up to SLOT_14 = 14. Inserting a constant
   * shifts every later id.
   */
  private static final int RATIO_COLUMN = SLOT_0 + 1;
  private static final int EXPIRY_COLUMN = RATIO_COLUMN + 1;

  private static final int SLOT_3 = EXPIRY_COLUMN + 1;

  private static final int PUT_CALL_COLUMN = SLOT_3 + 1;
  private static final int MULTIPLIER_COLUMN = PUT_CALL_COLUMN + 1;
  protected static final int OPEN_CLOSE_COLUMN = MULTIPLIER_COLUMN + 1;
  protected static final int SLOT_7 = OPEN_CLOSE_COLUMN + 1;
  protected static final int BID_PRICE_COLUMN = SLOT_7 + 1;
  protected static final int ASK_PRICE_COLUMN = BID_PRICE_COLUMN + 1;
  protected static final int DELETE_COLUMN = ASK_PRICE_COLUMN + 1;
  protected static final int DELTA_COLUMN = DELETE_COLUMN + 1;
  protected static final int BID_ASK_PRICE_COLUMN = DELTA_COLUMN + 1;
  protected static final int BID_ASK_SIZE_COLUMN = BID_ASK_PRICE_COLUMN + 1;
  protected static final int SLOT_14 = BID_ASK_SIZE_COLUMN + 1;

  @Override
  public String getLayoutName() {
    return LAYOUT_NAME;
  }

  @Override
  public String getTitle() {
    return null;
  }

  public abstract void setBidEnabled(boolean bidEnabled);

  public abstract void setAskEnabled(boolean askEnabled);

  public abstract void setSizeEnabled(boolean sizeEnabled);

  /** Shows the columns now shown in every table of the layout. */
  protected void refresh() {
    syncTables();
  }

  static DecimalFormat getDecimalFormat() {
    return decimalFormat;
  }
}
