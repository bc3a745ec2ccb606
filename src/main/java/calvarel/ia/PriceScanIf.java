/*
 * Maps a price-scan name or number onto the PriceScanType enum. Either lookup returns
 * PS_TYPE_UNKNOWN rather than failing when the input has no match.
 */
package calvarel.ia;

public interface PriceScanIf {

  enum PriceScanType {
    PS_TYPE_UNKNOWN, PS_TYPE_PS, PS_TYPE_PVU, PS_TYPE_PVD, PS_TYPE_PVT, PS_TYPE_DELTA, PS_TYPE_FI_0, PS_TYPE_FI_0_VUP, PS_TYPE_FI_0_VDN;

    public static PriceScanType getPriceScanType(String scanTypeName) {
      // Matching is case-sensitive, and both "PS" and "ip" give PS_TYPE_PS. Calling equals on the
      // literal makes a null name return PS_TYPE_UNKNOWN without an exception.
      if ("PS".equals(scanTypeName) || ("ip".equals(scanTypeName))) return PS_TYPE_PS;
      if ("PVU".equals(scanTypeName)) return PS_TYPE_PVU;
      if ("PVD".equals(scanTypeName)) return PS_TYPE_PVD;
      if ("PVT".equals(scanTypeName)) return PS_TYPE_PVT;
      if ("DELTA".equals(scanTypeName)) return PS_TYPE_DELTA;
      if ("FI_0".equals(scanTypeName)) return PS_TYPE_FI_0;
      if ("FI_0_VUP".equals(scanTypeName)) return PS_TYPE_FI_0_VUP;
      if ("FI_0_VDN".equals(scanTypeName)) return PS_TYPE_FI_0_VDN;
      return PS_TYPE_UNKNOWN;
    }

    /**
     * Numbers 4 and 5 have no case, so they return PS_TYPE_UNKNOWN, as do negatives and anything
     * above 9; for example, 6 gives PS_TYPE_DELTA.
     */
    public static PriceScanType getPriceScanType(int scanNo) {
      switch(scanNo) {
      case 0:
        return PS_TYPE_PS;
      case 1:
        return PS_TYPE_PVU;
      case 2:
        return PS_TYPE_PVD;
      case 3:
        return PS_TYPE_PVT;
      case 6:
        return PS_TYPE_DELTA;
      case 7:
        return PS_TYPE_FI_0;
      case 8:
        return PS_TYPE_FI_0_VUP;
      case 9:
        return PS_TYPE_FI_0_VDN;
      default:
        return PS_TYPE_UNKNOWN;
      }
    }
  }
}
