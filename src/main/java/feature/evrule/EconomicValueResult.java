package feature.evrule;

import jmarketrules.FilterOptions;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

public final class EconomicValueResult {
  /**
   * Double.MAX_VALUE marks "no value", so hasValue() is false until setValue is called.
   */
  private double value = Double.MAX_VALUE;
  private double quoteValue = Double.MAX_VALUE;
  private EconomicValue$ConvertionType conversionType;
  private CalculationErrorInfo error;
  /**
   * False by default; only fromValue enables a result.
   */
  private boolean enabled;

  public double getValue() { return value; }
  public double getQuoteValue() { return quoteValue; }
  public EconomicValue$ConvertionType getConversionType() { return conversionType; }
  public CalculationErrorInfo getError() { return error; }

  public boolean hasValue() {return value != Double.MAX_VALUE;}

  public boolean hasError() {return !CalculationErrorInfo.isNull(error);}

  public boolean isEnabled() { return enabled; }

  public void setValue(double n) { value = n; }
  public void setQuoteValue(double n) { quoteValue = n; }
  public void setConversionType(EconomicValue$ConvertionType c) { conversionType = c; }
  public void setError(CalculationErrorInfo c) { error = c; }
  public void setEnabled(boolean b) { enabled = b; }

  public static EconomicValueResult fromValue(double n) {
    EconomicValueResult result = null;
    // Returns null for the no-value sentinel rather than an empty result.
    if (n != Double.MAX_VALUE) {
      result = new EconomicValueResult();
      result.setValue(n);
      result.setEnabled(true);
    }
    return result;
  }

  /**
   * Generic formatter method for input value
   * 
   * @param ev Input value, for example bid or ask
   * @return Formatted value or null if no EV result available
   */
  public String formatValue(double ev) {
    if (!hasValue()) return null;

    // The value acts as a factor: 0.5 with an input of 101.2 formats 50.6.
    return ArrayUtils.formatNumber(value * ev);
  }

  /**
   * Generic error description formatter.
   * 
   * @param key product key used in the description
   * @param options formatter for the quote value
   * @return String description or null if no error exists
   */
  public String describeError(ProductKey key, FilterOptions options) {
    String errorMessage = null;

    /* Check any error state */
    if (!hasError()) {
      return errorMessage;
    }

    /* Generic algorithm state errors are processed first */
    if (error.getErrorType() == CalculationError$ErrorType.MISSING_BOND_FACTOR_MULTIPLIER) {
      return LabelKeys.MISSING_BOND_MULTIPLIER.getText();
    } else if (error.getErrorType() == CalculationError$ErrorType.INVALID_RULE) {
      return LabelKeys.INVALID_RULE.format(new String[]{key.getSymbol()});
    }

    /* Describe the failed conversion */
    if (conversionType == EconomicValue$ConvertionType.QUOTE_TO_MONETARY_VALUE) {
      /*
       * Indicate that price cannot be delivered
       */
      String formattedQuoetPrice = options.formatPrice(quoteValue);
      errorMessage = LabelKeys.VALUE_UNAVAILABLE.format(new String[]{key.getSymbol(), formattedQuoetPrice});
    } else if (conversionType == EconomicValue$ConvertionType.MONETARY_TO_QUOTE_VALUE) {
      // Monetary-to-quote failures report the monetary value instead.
      String formattedValue = ArrayUtils.formatNumber(value);
      errorMessage = LabelKeys.VALUE_UNAVAILABLE.format(new String[]{key.getSymbol(), formattedValue});
    } else {
      /* Otherwise indicate internal error */
      ArrayUtils.warn("Unexpected conversion type/error combination:" + conversionType + "/" + error.getErrorType());
      // This also covers a result whose conversion type was never set.
      errorMessage = LabelKeys.UNEXPECTED_ERROR.format(new String[]{key.getSymbol()});
    }
    
    return errorMessage;
  }

}
