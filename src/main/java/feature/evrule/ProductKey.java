/*
 * Represents a product as a symbol and an optional suffix, written as "symbol:suffix". parse and
 * toKeyString convert between text and keys, and equals and hashCode compare the symbol and
 * suffix. Static helpers also decide whether a contract can be queried for a bond multiplier.
 */
package feature.evrule;

import jclient.Contract2;

import jutils.ArrayUtils;

/**
 * Product key, it consists of a symbol and an optional suffix
 */
public class ProductKey {
  private static final String NULL_LABEL = "[NULL]";
  private static final String SEPARATOR = ":";
  private static final String FACTOR_TYPE = "factor";
  /**
   * Shared empty key with the "[NULL]" symbol; isEmpty recognizes it by identity, so a separately
   * built ProductKey() is not treated as empty.
   */
  public static final ProductKey EMPTY = new ProductKey();
  public static boolean inverted;
  
  public static ProductKey parse(String spec) {
    // Null or empty input yields null, not EMPTY.
    if (!ArrayUtils.isNotEmpty(spec)) {
      return null;
    }

    if (spec.indexOf(SEPARATOR) == -1) {
      return new ProductKey(spec);
    }
  
    // Parse symbol and suffix
    ProductKey key = null;
    // split drops trailing empty strings, so "ABC:" gives a null suffix, "ABC:X:Y" keeps only "X"
    // as the suffix, and ":X" gives an empty symbol.
    String[] tokens = spec.split(SEPARATOR);
    String symbol = tokens[0];
    String suffix = (tokens.length > 1) ? tokens[1] : null;
    key = new ProductKey(symbol, suffix);
    return key;
  }


  private final String symbol;
  private final String suffix;
  
  /** Cached bit */
  private final boolean factorFlag;
  private final boolean bondFactorFlag;

  public String getSymbol() { return symbol; }

  public String getSuffix() { return suffix; }
  
  public boolean hasFactorType() { return factorFlag; }
  
  public boolean hasBondFactor() {return bondFactorFlag;}

  public ProductKey() {this(NULL_LABEL);}

  public ProductKey(String symbol) {this(symbol, null);}

  public ProductKey(String symbol, String suffix) {
    this.symbol = symbol;
    this.suffix = suffix;
    
    // The symbol is matched case-insensitively against "factor", so "FACTOR" sets the flag, and a
    // null symbol gives false.
    factorFlag = FACTOR_TYPE.equalsIgnoreCase(symbol);
    bondFactorFlag = FACTOR_TYPE.equalsIgnoreCase(symbol);
  }
  
  
  /**
   * Check contract applicability for BondMultiplier requests
   */
  public static boolean isApplicable(final Contract2 contract) {
    // A contract qualifies only when it is non-empty and supports bond factors;
    // BondMultiplierCache checks this before any query.
    return !Contract2.isEmpty(contract) && contract.supportsBondFactor();
  }
  
  public static boolean isFactorContract(Contract2 con) {
    return  isApplicable(con) && con.getProperties().isFactorType();
  }

  public static boolean isEmpty(ProductKey key) {
    return key == null || key == ProductKey.EMPTY;
  }

  /**
   * Unlike toString, this always writes the separator, so new ProductKey("ABC") becomes "ABC:"
   * here but "ABC" from toString; null parts become empty text.
   */
  public static String toKeyString(ProductKey key) {
    if (isEmpty(key))
      return "";

    StringBuilder sb = new StringBuilder();
    sb.append(ArrayUtils.nullToEmpty(key.getSymbol()));
    sb.append(SEPARATOR);
    sb.append(ArrayUtils.nullToEmpty(key.getSuffix()));

    return sb.toString();
  }

  @Override
  public int hashCode() {
    // Requires a non-null symbol. A null or empty suffix adds nothing, so keys that differ only in
    // that way hash alike.
    int result = 31 * 17 + symbol.hashCode();
    if (ArrayUtils.isNotEmpty(suffix))
      result = 31 * result + suffix.hashCode();
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;

    if (obj == this) {
      return true;
    }

    if (obj instanceof ProductKey) {
      result = ArrayUtils.equal(symbol, ((ProductKey) obj).getSymbol());
      result = result && ArrayUtils.equal(suffix, ((ProductKey) obj).getSuffix());
    }

    return result;
  }

  @Override
  public String toString() {
    // The suffix is appended only when it is not empty; StringBuilder(symbol) requires a non-null
    // symbol.
    StringBuilder sb = new StringBuilder(symbol);
    if (ArrayUtils.isNotEmpty(suffix)) {
      sb.append(SEPARATOR);
      sb.append(suffix);
    }
    return sb.toString();
  }

}
