/*
 * Maps a stock or index type to SecurityType.DEFAULT and every other type, including a future and
 * null, to null.
 */
package trader.option.logic;

import jfix.SecType;
import jfix.SecurityType;

/**
 * The security type of the options a contract type has listed: options (OPT) on stocks and
 * indexes; null for a type with no such options.
 */
public final class SecurityTypes
{
  private SecurityTypes()
  {
  }

  public static SecurityType fromSecType(SecType type)
  {
    return type != null && (type.isStock() || type.isIndex()) ? SecurityType.DEFAULT : null;
  }
}
