/*
 * Holds at most one PriceScan per PriceScanType in an EnumMap, so a second scan of a type replaces
 * the first. The PS-type scan alone decides emptiness, validity and the middle prices; the other
 * scans are stored but these checks ignore them. INVALID_TPS builds a marker set flagged invalid,
 * which isValid reports false whatever scans are added later.
 */
package calvarel.ia;

import java.util.EnumMap;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The theoretical prices of a contract over a range of underlying prices: one price scan per kind
 * (price, delta, ...), for the contract and its underlying, with the domain the underlying prices
 * are given in and the base price the scan was made from.
 */
public class TheoreticalPriceSet {

    /** How the underlying prices of the scans are given. */
    public enum UnderDomainType {
        AbsolutePrice;
    }

    /** Which base price the scan was made from: the live price or the close. */
    public enum BasePriceType {
        Dynamic,
        Close;
    }

    private final UnderDomainType m_domainType;
    private final BasePriceType m_basePriceType;
    private final Map<PriceScanIf.PriceScanType, PriceScan> m_scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);
    private ContractID m_conid;
    private ContractID m_underlyingConid;
    private long m_timeStamp;
    /**
     * Set only by INVALID_TPS and cleared by nothing in this class.
     */
    private boolean m_invalid;

    public TheoreticalPriceSet(UnderDomainType domainType, BasePriceType basePriceType) {
        m_domainType = domainType;
        m_basePriceType = basePriceType;
    }

    /** The set that stands for "no prices" for the contract. */
    public static TheoreticalPriceSet INVALID_TPS(ContractID conid) {
        // The marker's domain is AbsolutePrice and its base is Close, and its underlying id is the
        // contract's own id.
        TheoreticalPriceSet tps = new TheoreticalPriceSet(UnderDomainType.AbsolutePrice, BasePriceType.Close);
        tps.m_conid = conid;
        tps.m_underlyingConid = conid;
        tps.m_invalid = true;
        return tps;
    }

    public UnderDomainType getDomainType() { return m_domainType; }
    public BasePriceType getBasePriceType() { return m_basePriceType; }

    public ContractID getConid() { return m_conid; }
    public void conid(ContractID conid) { m_conid = conid; }
    public ContractID getUnderlyingConid() { return m_underlyingConid; }
    public void underlyingConid(ContractID conid) { m_underlyingConid = conid; }

    public long getTimeStamp() { return m_timeStamp; }
    public void setTimeStamp(long timeStamp) { m_timeStamp = timeStamp; }

    public void addScan(PriceScan scan) {
        // A scan whose type is already present replaces the earlier one; a null scan throws
        // NullPointerException on getType.
        m_scans.put(scan.getType(), scan);
    }

    public PriceScan getScan(PriceScanIf.PriceScanType type) {
        return m_scans.get(type);
    }

    /** The price scan (kind PS), or null when the set has none. */
    public PriceScan getPriceScan() {
        return m_scans.get(PriceScanIf.PriceScanType.PS_TYPE_PS);
    }

    public PriceScan getPriceScanImpl() {
        return getPriceScan();
    }

    public boolean isEmpty() {
        PriceScan scan = getPriceScan();
        return scan == null || scan.isEmpty();
    }

    /** Holds a price scan and does not stand for "no prices". */
    public boolean isValid() {
        // A set built normally but with a missing or empty price scan is also invalid.
        return !m_invalid && !isEmpty();
    }

    /** The underlying price at the middle point of the price scan. */
    public double getUnderlyingMidPrice() {
        PriceScan scan = getPriceScan();
        // The middle is taken by list position, not by sorted price: index 2 for 5 points, and
        // index 2, the upper middle, for 4 points. Double.MAX_VALUE marks that there is no price
        // scan.
        return scan == null || scan.isEmpty() ? Double.MAX_VALUE : scan.getPoint(scan.size() / 2).getX();
    }

    /** The contract's theoretical price at the middle point of the price scan. */
    public double getDervMidPrice() {
        PriceScan scan = getPriceScan();
        // Uses the same index as getUnderlyingMidPrice, so the two together give one point of the
        // scan.
        return scan == null || scan.isEmpty() ? Double.MAX_VALUE : scan.getPoint(scan.size() / 2).getY();
    }
}
