/*
 * Immutable pair of a lent or borrowed quantity and the sources' availability, with equality over
 * both.
 */
package feature.slb;

import ia.SlbAvailability;

import jutils.ArrayUtils;

/**
 * Securities lending of one row: the quantity lent or borrowed (negative when borrowed) and what
 * the lending sources have available.
 */
public class SlbInfo {

  private final int m_quantity;
  private final SlbAvailability m_availability;

  public SlbInfo(int quantity, SlbAvailability availability) {
    m_quantity = quantity;
    m_availability = availability;
  }

  public int getQuantity() {
    return m_quantity;
  }

  public SlbAvailability availability() {
    return m_availability;
  }

  /** guess: unavailable when the sources were asked and have nothing to lend; no info is not unavailable. */
  public static boolean isUnavailable(SlbInfo info) {
    // Null info or null availability gives false; an availability quantity of 0 or -5 gives true,
    // and 1 gives false.
    return info != null && info.m_availability != null && info.m_availability.quantity() <= 0;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof SlbInfo && ((SlbInfo) obj).m_quantity == m_quantity
           && ArrayUtils.safeEquals(((SlbInfo) obj).m_availability, m_availability);
  }

  @Override
  public int hashCode() {
    // Only the quantity is hashed, which stays consistent with equals because equal infos always
    // share their quantity.
    return m_quantity;
  }
}
