package trader.option.combo;

import java.awt.Font;

/**
 * Define necessary interface of combo view state to manipulate the rows
 * and fonts of the combo table.
 */
interface ComboViewState
{
  public abstract void rebuildRows();

  public abstract int getViewMode();

  /**
   * type selects a variant; a view may return a derived, smaller font.
   */
  public abstract Font getFont(int type);

  public abstract void setFont(Font font);
}
