/*
 * Represents one leg of a custom spread by its contract. It keeps an upper-case symbol and the
 * contract's conid-exchange pair, and updates both when contract details arrive through the
 * listener callback. It reads bid, ask or a last-style price from the contract's quote data, with
 * Double.MAX_VALUE marking an unavailable quote. Equality goes by save data and symbol, not by the
 * contract object.
 */
package feature.customspread;

import jclient.Contract2;
import jclient.ContractListener;
import jclient.OrderDetails;
import jclient.record.KeepAlivePreference;

import jfix.ConidExchangePair;

import jutils.ArrayUtils;

public class Stock
  implements Token, ContractListener
{
  public static final char QUOTE_CHAR = '"';
  /**
   * Transient, so default Java serialization leaves it out; the symbol and save data are plain
   * fields.
   */
  private transient Contract2 m_contract;
  private String m_symbol;
  /**
   * The contract's conid-exchange pair, compared by equals alongside the symbol.
   */
  private ConidExchangePair m_saveData;
  
  String getSymbol()
  {
    return this.m_symbol;
  }
  
  public Contract2 getContract()
  {
    return this.m_contract;
  }
  
  ConidExchangePair getSaveData()
  {
    return this.m_saveData;
  }
  
  @Override
  public TokenRenderer<Stock> renderer()
  {
    return TokenRenderer.stockRenderer;
  }
  
  @Override
  public String toString()
  {
    // Prefers the contract's display name, falling back to the stored symbol when no contract is
    // loaded.
    return !CustomSpread.guard && this.m_contract != null ? 
      this.m_contract.getDisplayName() : this.m_symbol;
  }
  
  private Stock() {}
  
  Stock(String symbol)
  {
    this.m_symbol = symbol;
  }
  
  Stock(Contract2 contract)
  {
    loadContract(contract);
  }
  
  /**
   * With guard false, a valid contract registers this leg as its listener and sets the upper-case
   * symbol and the save data from it. An invalid contract is still stored, but it clears the save
   * data and keeps the old symbol.
   */
  void loadContract(Contract2 contract)
  {
    if (!CustomSpread.guard)
    {
      this.m_contract = contract;
      if (!Contract2.isInvalid(contract))
      {
        this.m_contract.addListener(this);
        this.m_symbol = 
          TokenRenderer.joinStyleText(contract).toUpperCase();
        this.m_saveData = this.m_contract.getConidExchange();
        if (!CustomSpread.guard) {
          return;
        }
      }
    }
    this.m_saveData = null;
  }
  
  /** The contract's details came: symbol and save data follow it. */
  @Override
  public void onContract(Contract2 contract)
  {
    // Ignores callbacks for any other contract object and for invalid details.
    if (contract == this.m_contract && !Contract2.isInvalid(contract))
    {
      this.m_symbol = TokenRenderer.joinStyleText(contract).toUpperCase();
      this.m_saveData = contract.getConidExchange();
    }
  }
  
  @Override
  public Stock clone()
  {
    // Copies the symbol first. With a contract present, the clone loads it too and so also becomes
    // a listener on it; otherwise the save data is copied directly.
    boolean bool = CustomSpread.guard;Stock clone = new Stock(this.m_symbol);
    Stock target = this;
    if (!bool)
    {
      if (!Contract2.isNull(this.m_contract)) {
        clone.loadContract(this.m_contract);
        if (!bool) {
          return clone;
        }
      }
      target = clone;
    }
    target.m_saveData = this.m_saveData;
    return clone;
  }
  
  // Returns the quote value for the given column id, or Double.MAX_VALUE when it is not available.
  public double getValue(int what)
  {
    boolean bool = CustomSpread.guard;
    if (!bool)
    {
      if (Contract2.isInvalid(this.m_contract)) {
        return Double.MAX_VALUE;
      }
    }
    OrderDetails tdata = 
      this.m_contract.getQuoteSource().getData(
      KeepAlivePreference.AS_IS);
    // Id 4 gives the bid and id 5 the ask, each only when present; id 24 gives the last price
    // without a presence check.
    switch (what)
    {
    case 4: 
      if (!bool) {
        if (!tdata.hasBid()) {
          return Double.MAX_VALUE;
        }
      }
      return tdata.getBid();
    case 5: 
      if (!bool) {
        if (!tdata.hasAsk()) {
          return Double.MAX_VALUE;
        }
      }
      return tdata.getAsk();
    // Id 7 tries, in order: a fixed price; then the mark price, when the security type prefers it
    // and the mark is valid; then the last price. If none of these applies, the value is unknown.
    case 7: 
      boolean available = tdata.hasFixedPrice();
      if (!bool)
      {
        if (available) {
          return tdata.getFixedPrice();
        }
        available = this.m_contract.getSecType().preferMarkPrice();
      }
      if (!bool)
      {
        if (available)
        {
          double mark = tdata.getMarkPrice();
          if (OrderDetails.isValidPrice(mark)) {
            return mark;
          }
        }
        available = tdata.hasLast();
      }
      if (!available) {
        return Double.MAX_VALUE;
      }
      return tdata.getLast();
    case 24: 
      return tdata.getLast();
    case -1: 
      return Double.MAX_VALUE;
    }
    return Double.MAX_VALUE;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    // Requires the exact Stock class, then equal save data (two nulls count as equal) and equal
    // symbols; the contract object itself is not compared.
    boolean bool = CustomSpread.guard;
    if (!bool)
    {
      if (obj == null) {
        return false;
      }
    }
    if (!bool)
    {
      if (obj.getClass() != Stock.class) {
        return false;
      }
    }
    Stock other = (Stock)obj;
    boolean same = this.m_saveData == null ? other.m_saveData == null : 
      this.m_saveData.equals(other.m_saveData);
    if (!bool)
    {
      if (!same) {
        return false;
      }
      same = ArrayUtils.equalsSafe(this.m_symbol, other.m_symbol);
    }
    return same;
  }
}
