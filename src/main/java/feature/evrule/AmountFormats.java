package feature.evrule;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Formats of economic value amounts.
 */
public class AmountFormats {
  /** Thousands grouped, two decimals: 1234.5 gives "1,234.50". */
  public static final NumberFormat DEFAULT = new DecimalFormat("#,##0.00");
}
