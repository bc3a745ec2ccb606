/*
 * Pairs an error type with an optional name and a message. The name and type are fixed at
 * construction; only the message can change later.
 */
package feature.evrule;

import javax.swing.Icon;

/** Reason for unavailable calculation */
public class CalculationErrorInfo {
  private final String name;
  private final CalculationError$ErrorType errorType;
  private String message;

  public String getName() { return name; }

  public CalculationError$ErrorType getErrorType() { return errorType; }

  public String getMessage() { return message; }

  public void setMessage(String s) { message = s; }

  public CalculationErrorInfo(CalculationError$ErrorType t) { this(null, t); }

  public CalculationErrorInfo(String name, CalculationError$ErrorType t) {
    this.name = name;
    errorType = t;
  }

  public Icon getIcon() {
    // A null error type gives a null icon, and so does ALGORITHM_ERROR, whose icon is null.
    if (errorType != null) return errorType.icon();
    return null;
  }

  /**
   * Static null test used by EconomicValueResult.hasError.
   */
  public static boolean isNull(CalculationErrorInfo c) {
    return c == null;
  }

}
