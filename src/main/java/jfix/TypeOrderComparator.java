/*
 * Orders Instruments by the position of their SecType in a fixed list, from IDX first to BILL
 * last. The constructor is private, so only the class itself can create an instance, while
 * indexOfType can be called statically.
 */
package jfix;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class TypeOrderComparator
  implements Comparator<Instrument>
{
  private TypeOrderComparator() {}

  /**
   * The list order is the sort order; types missing from it get index -1.
   */
  private static final List<SecType> typeOrder = Arrays.asList(new SecType[] { SecType.IDX, SecType.STK, SecType.IND, SecType.CMDTY, SecType.FX, SecType.OPT, SecType.FUT, SecType.FOP, SecType.WAR, SecType.IOPT, SecType.BOND, SecType.CRYPTO, SecType.CD, SecType.BILL });

  public static int indexOfType(SecType secType) {
    return typeOrder.indexOf(secType);
  }

  // Unknown types (index -1) sort first
  @Override
  public int compare(Instrument first, Instrument second) {
    // In mode 0 equal indexes, including two unknown types, return 0, then a single unknown
    // returns -1 or 1, and otherwise the index difference decides; STK (1) against OPT (5) returns
    // -4.
    int mode = Settings2.mode;
    int i = indexOfType(first.getSecType());
    int j = indexOfType(second.getSecType());
    int m = i;
    int n = j;
    if (mode == 0) {
      if (m == n)
        return 0;
      m = i;
      n = -1;
    }
    if (mode == 0) {
      if (m == n)
        return -1;
      m = j;
      n = -1;
    }
    if (mode == 0) {
      if (m == n)
        return 1;
      m = i;
      n = j;
    }
    return m - n;
  }
}
