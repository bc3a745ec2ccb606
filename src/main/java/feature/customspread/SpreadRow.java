/*
 * Shows a user-defined multi-leg spread as one synthetic table row. The row holds a CustomSpread
 * and attaches itself to it as a record while its table row is visible. It redraws on market
 * events, and when the spread notifier reports an edited spread with the same id. Cell text and
 * the QuoteRecord getters both come from resolving the spread with a value source:
 * SpreadCalculator for bid and ask, ColumnSource for some columns, and the shared left and right
 * sources for change columns. Double.MAX_VALUE stands for an unknown value throughout.
 */
package feature.customspread;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Contract2;
import jclient.CustomTable;
import jclient.MarketEvent;
import jclient.MarketListener;
import jclient.RowItem;
import jclient.record.QuoteLists;
import jclient.record.QuoteRecord;

import jcolumn.Column;
import jcolumn.IdentifierColumn;
import jcolumn.Layout;
import jcolumn.PriceTextRenderer;
import jcolumn.style.Style;

import rallero.TopQuote;

import jtable.basic.IColumn;
import jtable.basic.TableView;

import jutils.ArrayUtils;
import jutils.Callback;
import jutils.LabelColors;

import qmor.tickdot.TickDotSource;
import qmor.tickdot.TickDotStyle;

public class SpreadRow
  extends RowItem
  implements QuoteRecord, MarketListener, TickDotSource, Callback, jclient.record.RecordHolder
{
  /**
   * The spread this row shows; replaced through setSpread, and the price getters below treat null
   * as an unknown value.
   */
  private CustomSpread spread;
  
  public CustomSpread getSpread()
  {
    return this.spread;
  }
  
  /**
   * A spread has no single contract, so the row reports the empty contract; the legs' contracts
   * are in the spread's stock list.
   */
  @Override
  public Contract2 getContract()
  {
    return Contract2.EMPTY;
  }
  
  @Override
  public boolean isSynthetic()
  {
    return true;
  }
  
  @Override
  public int getRowType()
  {
    return 13;
  }
  
  @Override
  public boolean keepAliveAllowed()
  {
    return false;
  }
  
  @Override
  public List<TopQuote> getTopQuotes()
  {
    return QuoteLists.EMPTY;
  }
  
  /**
   * Highlighting follows the owner's display settings, while flashing stays off for spread rows.
   */
  @Override
  public boolean isHighlightEnabled()
  {
    return getOwner().getSettings().getDisplaySettings().isHighlightEnabled();
  }
  
  @Override
  public boolean isFlashEnabled()
  {
    return false;
  }
  
  @Override
  public boolean isEditable(IColumn identifier)
  {
    return false;
  }
  
  /**
   * With guard false, the row subscribes at once only if its table row is visible, and registers
   * with the owner's spread notifier so that onComplete later receives edited spreads.
   */
  public SpreadRow(jtable.row.TableRow tRow, CustomSpread item)
  {
    super(tRow);
    this.spread = item;
    if (!CustomSpread.guard)
    {
      if (tRow.isVisible()) {
        subscribe();
      }
      getOwner().getSpreadNotifier().addCallback(this);
    }
  }
  
  /**
   * Attaches this row as a record of the current spread; with guard false a null spread returns
   * early instead.
   */
  @Override
  public void subscribe()
  {
    CustomSpread spread = this.spread;
    if (!CustomSpread.guard)
    {
      if (spread == null) {
        return;
      }
    }
    this.spread.attachToRecord(this);
  }
  
  /**
   * Counterpart of subscribe; it must run against the spread that was attached, which is why
   * setSpread calls it before replacing the field.
   */
  @Override
  public void unsubscribe()
  {
    CustomSpread spread = this.spread;
    if (!CustomSpread.guard)
    {
      if (spread == null) {
        return;
      }
    }
    this.spread.removeFromRecord(this);
  }
  
  // Comma separated, sorted symbols of all legs of the spread.
  @Override
  public String getSymbols(Layout l)
  {
    boolean guard = CustomSpread.guard;
    List<Contract2> list = this.spread.getStockList();
    // The TreeSet drops duplicate leg symbols and sorts them, e.g. legs B, A, B give A,B.
    TreeSet<String> symbols = new TreeSet<String>();
    for (Contract2 c : list)
    {
      symbols.add(c.getSymbol());
      if (guard) {
        break;
      }
    }
    if (symbols.isEmpty()) {
      return "";
    }
    StringBuilder syms = new StringBuilder();
    for (String s : symbols)
    {
      syms.append(s).append(",");
      if (guard) {
        break;
      }
    }
    // Drops the comma appended after the last symbol; the empty check above keeps this from
    // cutting an empty builder.
    return syms.substring(0, 
      syms.length() - 1);
  }
  
  /**
   * Both style getters delegate to the spread; the alternate set is the spread's styled tokens.
   */
  public Style[] getStyles()
  {
    return this.spread.getStyles();
  }
  
  public Style[] getAltStyles()
  {
    return this.spread.getStyledTokens();
  }
  
  @Override
  public Column getColumn(Layout layout, int orderIndex)
  {
    return layout.getColumn(orderIndex);
  }
  
  /**
   * With guard false, a JLabel in a CustomSpreadView column is filled by renderValue using the
   * column id and then decorated. A non-label renderer goes to the default handling. A JLabel in
   * any other kind of column falls through to the default call at the end.
   */
  @Override
  public void customizeRenderer(jtable.jtsrow.RowTable table, IColumn c, Component renderer, boolean hasFocus, boolean isCursor)
  {
    boolean guard = CustomSpread.guard;
    if (!guard)
    {
      if ((renderer instanceof JLabel))
      {
        if (c instanceof CustomSpreadView)
        {
          renderValue((JLabel)renderer, 
            ((IdentifierColumn)c).getId());
          c.getDecorator().decorate(table, this, 
            renderer, c);
          if (!guard) {
            return;
          }
        }
      }
      else
      {
        super.customizeRenderer(table, c, renderer, hasFocus, 
          isCursor);
        if (!guard) {
          return;
        }
      }
    }
    super.customizeRenderer(table, c, renderer, hasFocus, isCursor);
  }
  
  /**
   * Clears any fixed digit count on price renderers so TokenRenderer.format decides the digits,
   * then resets the label to plain colors.
   */
  private void showValue(JLabel label, double value)
  {
    JLabel l = label;
    if (!CustomSpread.guard)
    {
      if ((l instanceof PriceTextRenderer)) {
        ((PriceTextRenderer)label).digitCount(-1);
      }
      label.setText(TokenRenderer.format(value));
      l = label;
    }
    Column.applyStyle(l, LabelColors.PLAIN);
  }
  
  /**
   * With guard false, white means there is nothing to compare: either side is unknown
   * (Double.MAX_VALUE) or both are equal. Otherwise left above right marks up and anything else
   * marks down, e.g. left 101 and right 100 marks up.
   */
  private void colorByChange(JLabel label, double left, double right)
  {
    boolean guard = CustomSpread.guard;
    if (!guard)
    {
      if (left == Double.MAX_VALUE)
      {
        label.setForeground(Color.white);
        return;
      }
    }
    if (!guard)
    {
      if (right == Double.MAX_VALUE)
      {
        label.setForeground(Color.white);
        return;
      }
    }
    if (!guard)
    {
      if (right == left)
      {
        label.setForeground(Color.white);
        return;
      }
    }
    if (left > right)
    {
      LabelColors.markUp(label);
      if (!guard) {
        return;
      }
    }
    LabelColors.markDown(label);
    if (!guard) {
      return;
    }
    label.setForeground(Color.white);
  }
  
  // Fills the cell for the given column id; unknown columns and failures leave it empty.
  private void renderValue(JLabel label, int which)
  {
    boolean guard = CustomSpread.guard;
    if (!guard)
    {
      label.setHorizontalAlignment(SwingConstants.RIGHT);
      try
      {
        // Ids 4 and 5 read the bid and ask of the pair SpreadCalculator resolves; 7 and 24 resolve
        // a ColumnSource built from the same id; 8 and 16 compare the shared left and right
        // sources.
        switch (which)
        {
        case 5: 
          showValue(label, 
            this.spread.resolve(SpreadCalculator.INSTANCE).getAsk());
          if (!guard) {
            return;
          }
          break;
        case 4: 
          showValue(label, 
            this.spread.resolve(SpreadCalculator.INSTANCE).getBid());
          if (!guard) {
            return;
          }
          break;
        case 7: 
        case 24: 
          showValue(label, 
            this.spread.resolve(new ColumnSource(which)).doubleValue());
          if (!guard) {
            return;
          }
          break;
        case 8: 
          // A null result from either source makes doubleValue throw, which the catch below turns
          // into an empty cell.
          Double left = this.spread.resolve(left_source);
          Double right = this.spread.resolve(right_source);
          colorByChange(label, 
            left.doubleValue(), right.doubleValue());
          // Shows left minus right, colored by colorByChange just above.
          label.setText(TokenRenderer.format(Operator.Sub.eval(
            left.doubleValue(), right.doubleValue())));
          if (!guard) {
            return;
          }
          break;
        case 16: 
          left = this.spread.resolve(left_source);
          right = this.spread.resolve(right_source);
          colorByChange(label, 
            left.doubleValue(), right.doubleValue());
          
          // Change relative to left in percent, (left − right) / left × 100, e.g. left 110 and
          // right 100 give 10 / 110 × 100 ≈ 9.09. A Double.MAX_VALUE result leaves the cell empty.
          double value = 
            Operator.Div.eval(Operator.Sub.eval(
            left, right), 
            left);
          if ((!guard) && (value != Double.MAX_VALUE)) {
            label.setText(ArrayUtils.formatNumber(value * 100.0D));
          } else {
            label.setText("");
          }
          break;
        default: 
          label.setText("");
          break;
        }
      }
      catch (Exception e)
      {
        // Any failure while resolving or formatting blanks the cell instead of propagating out of
        // rendering.
        label.setText("");
      }
    }
  }
  
  /**
   * Order matters: unsubscribing before the field changes detaches the old spread. With guard
   * false, the new one is attached only when a visible table row exists, and the row is refreshed
   * either way.
   */
  @Override
  public void setSpread(CustomSpread spec)
  {
    boolean guard = CustomSpread.guard;
    unsubscribe();
    this.spread = spec;
    if (!guard)
    {
      if ((getRow() != null) && (getRow().isVisible())) {
        subscribe();
      }
    }
    refresh();
  }
  
  public void refreshFor(CustomSpread spread)
  {
    // Matches by spread id rather than identity, so an edited copy of the shown spread replaces
    // it; other ids and a row with no spread are ignored.
    if (this.spread != null && spread.getId() == this.spread.getId()) {
      setSpread(spread);
    }
  }
  
  @Override
  public void onClick(jtable.jtsrow.RowTable table, IColumn c, MouseEvent event)
  {
    // A click in any column opens the owner's spread editor on this spread, passing this row
    // along.
    getOwner().getSpreadEditor().edit(this.spread, this);
  }
  
  @Override
  public void onMarketEvent(MarketEvent event)
  {
    // Every market event calls refresh; the event itself is not inspected.
    refresh();
  }
  
  /** The midpoint of the spread's bid and ask; Double.MAX_VALUE while either is not known. */
  // guess: the mark price of a formula spread is its midpoint
  @Override
  public double getMarkPrice()
  {
    if (this.spread == null) return Double.MAX_VALUE;
    SpreadPair pair = this.spread.resolve(SpreadCalculator.INSTANCE);
    double bid = pair.getBid();
    double ask = pair.getAsk();
    // For example, a bid of 1.50 and an ask of 2.50 give 2.00.
    return bid == Double.MAX_VALUE || ask == Double.MAX_VALUE ? Double.MAX_VALUE : (bid + ask) / 2;
  }

  /** The spread's value from its legs' values of one kind (Double.MAX_VALUE while not known). */
  private double valueOf(ValueSource source)
  {
    if (this.spread == null) return Double.MAX_VALUE;
    Double v = this.spread.resolve(source);
    // A null resolution counts as unknown, so callers only need to check for Double.MAX_VALUE.
    return v == null ? Double.MAX_VALUE : v.doubleValue();
  }

  /**
   * Each has and get call resolves the spread again, so hasBid followed by getBid computes the
   * pair twice.
   */
  @Override
  public boolean hasBid() { return getBid() != Double.MAX_VALUE; }

  @Override
  public double getBid() { return this.spread == null ? Double.MAX_VALUE : this.spread.resolve(SpreadCalculator.INSTANCE).getBid(); }

  @Override
  public boolean hasAsk() { return getAsk() != Double.MAX_VALUE; }

  @Override
  public double getAsk() { return this.spread == null ? Double.MAX_VALUE : this.spread.resolve(SpreadCalculator.INSTANCE).getAsk(); }

  /** The spread of its legs' last prices (the change columns' left side). */
  @Override
  public double getLast() { return valueOf(left_source); }

  /** The spread of its legs' closes (the change columns' reference side). */
  @Override
  public double getClose() { return valueOf(right_source); }

  /** Whether the spread's close is known. */
  @Override
  public boolean isCloseValid()
  {
    return getClose() != Double.MAX_VALUE;
  }

  public static CustomSpread spreadOf(RowItem rowItem)
  {
    boolean guard = CustomSpread.guard;
    if (!guard)
    {
      // Returns null for any row that is not a SpreadRow.
      if (!(rowItem instanceof SpreadRow)) {
        return null;
      }
    }
    return ((SpreadRow)rowItem).getSpread();
  }
  
  /**
   * Gives the cell rectangle at this row's view index and the column-model index of the style's
   * column id. With guard false, it returns null unless the event comes from a CustomTable and the
   * style is a Column.
   */
  @Override
  public Rectangle getDotBounds(TableView tabView, MouseEvent e, TickDotStyle dotStyle)
  {
    boolean guard = CustomSpread.guard;
    if (!guard) {
      if (!(e.getComponent() instanceof CustomTable)) {
        return null;
      }
    }
    if ((!guard) && (!(dotStyle instanceof Column))) {
      return null;
    }
    Column column = (Column)dotStyle;
    CustomTable table = (CustomTable)e.getComponent();
    return table.getCellRect(
      tabView.rowIndexOf(this), 
      getRow().getColumnModel().indexOf(column.getId()), true);
  }
  
  @Override
  public void onComplete(Object object)
  {
    // Called through the spread notifier registered in the constructor; the object is cast to
    // CustomSpread and handed to refreshFor.
    refreshFor((CustomSpread)object);
  }
  
  /**
   * Shared by the change columns and by getLast and getClose, so cells and record getters resolve
   * the same values.
   */
  private static final ValueSource left_source = new LeftSource();
  private static final ValueSource right_source = new RightSource();
}
