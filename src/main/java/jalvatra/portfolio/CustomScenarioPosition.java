/*
 * A PositionHelper that mirrors a parent position under a custom scenario with a synthetic
 * underlying, and also nets the sizes of child positions added to it. The constructor starts from
 * the parent's size and origin and may zero the price. It then copies attributes from the parent
 * through attachTo. Each addChild recomputes the net child size, which getPositionSize adds onto
 * the base size. The position status follows the parent only while the children net to zero.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.Contract;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.CustomScenarioITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskPositionDescriptors;

public class CustomScenarioPosition extends PositionHelper
{
    private CustomScenarioITF scenario;
    private PositionHelper parent;
    private HashSet<PositionHelper> children = new HashSet<PositionHelper>();
    /**
     * Shared attribute-descriptor set, built once from the default OSA descriptors and passed to
     * the superclass by every instance.
     */
    public static final EADSeqSet osaEadSet;
    /**
     * Signed sum of child sizes scaled by the multiplier ratio; recalculate rebuilds it from zero
     * each time, so it never accumulates across calls.
     */
    private double netPositionSize = 0;
    static {
        osaEadSet = new EADSeqSet(RiskPositionDescriptors.DEFAULT_OSA_RISK_POSITION_EAD);
    }
    /**
     * @return the scenario
     */
    public CustomScenarioITF getScenario() {
        return scenario;
    }
    /**
     * @return the parent
     */
    public PositionHelper getParent() {
        return parent;
    }

    public double getNetPositionSize() {
        return netPositionSize;
    }

    public CustomScenarioPosition(PositionHelper pos, CustomScenarioITF custom,
            CustomScenarioUnderlying synUnd, ProductPortfolio pp, boolean updatePrice)
    {
        super(synUnd, pos.getPositionSize(), osaEadSet, pp, false, true,pos.getOrigin());
        if(JalvaTraManager.flag == 0) {
            if (updatePrice) {
                // A zero price is set only when the caller asks for it; otherwise the price stays
                // as the superclass left it.
                super.setPrice(new BigDecimal(0));
            }
            this.scenario = custom;
            this.attachTo(pos);
            // Realized and unrealized cash start at zero rather than being copied from the parent.
            this.setExtAttrByEAD(RiskPositionDescriptors.REALIZED_CASH, new BigDecimal(0));
            this.setExtAttrByEAD(RiskPositionDescriptors.UNREALIZED_CASH, new BigDecimal(0));
        }
    }
    public void addChild(PositionHelper child) {
        children.add(child) ;
        // Every add triggers a full recomputation; the set ignores a child equal to one already
        // present, so adding it again does not count its size twice.
        this.recalculate();
    }
    public void recalculate () {
        int flag = JalvaTraManager.flag;
        netPositionSize = 0;
        for (Iterator<PositionHelper> ph= children.iterator() ;ph.hasNext() ;) {
            PositionHelper p = ph.next();
            double posx = p.getMultiplier();
            double POXSI = this.getMultiplier();
            ContractInfo ci = p.getContractInfo();
            boolean isPutOpt;
            boolean isOpt = Contract.isLikeOpt( ci.getAssetType());
            if (flag != 0) {
                if (isOpt)
                    return;
                break;
            }
            if (isOpt) {
                isPutOpt = ContractParameterDescriptors.PUT.equals(ci.getExtendedAttribute(ContractParameterDescriptors.RIGHT));
            } else {
                isPutOpt = false;
            }
            // Puts count negative, everything else positive. Example: a put child of 10 with
            // multiplier 100 under this position's multiplier of 100 adds -10; a stock child of
            // 500 with multiplier 1 adds 500 * 1 / 100 = 5.
            double sign = !isPutOpt ?  1 : -1;
            double ppp =  sign * p.getPositionSize().doubleValue()
                * posx / POXSI ;
            netPositionSize += ppp;
        }
        // the status is only taken over from the parent while the children net to zero
        if (netPositionSize != 0)
            return;
        this.copyAttribute(RiskPositionDescriptors.POSITION_STATUS);
    }
    
    public void attachTo(PositionHelper pos) {

        this.parent = pos ;
        // The parent must be set first because copyAttribute reads from it. The status is copied
        // only while the children net to zero, which matches recalculate.
        if(JalvaTraManager.flag == 0) {
        //put all keys need propagate here
        if (this.netPositionSize==0)
            this.copyAttribute(RiskPositionDescriptors.POSITION_STATUS);
        this.copyAttribute(RiskPositionDescriptors.CURRENCY_CONVERSION_RATE);
        this.copyAttribute(RiskPositionDescriptors.CLEARING_BROKERAGE);
        this.copyAttribute(RiskPositionDescriptors.TRADER);
        this.copyAttribute(RiskPositionDescriptors.AVERAGE_COST);
        }
        this.copyAttribute(RiskPositionDescriptors.MODELTAG);
    }

    @Override
    public BigDecimal getPositionSize() {
        if(JalvaTraManager.flag == 0 && this.netPositionSize != 0) {
            // Example: a base size of 100 and a net child size of -30 give 70; a zero net returns
            // the superclass size unchanged.
            return new BigDecimal(super.getPositionSize().doubleValue() + this.netPositionSize) ;
        } else {    
            return super.getPositionSize();
        }
    }
    private void copyAttribute (ExtendedAttributeDescriptor ead) {
        // Reads from parent, which attachTo sets before its first copy, and passes the parent's
        // value through as it is.
        this.setExtAttrByEAD(ead, this.parent.getExtendedAttribute(ead));
    }

}
