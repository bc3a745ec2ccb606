/*
 * Price-scan listener bound to one DynPscanManager and one value. Each arriving theoretical price
 * set is forwarded to DynPscanManager.handleUnderlyingPriceOf, together with that manager's
 * contract data for the scan's conid and the stored value. A missing scan is only logged, with the
 * contract and the manager's scenario ID.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jutils.ArrayUtils;

import calvarel.ia.TheoreticalPriceSet;

import var.PriceScanListener;

class DynamicPriceScanListener extends PriceScanListener {
    final Double value;
    final DynPscanManager owner;

    DynamicPriceScanListener(DynPscanManager manager, Double value) {
        owner = manager;
        this.value = value;
        super();
    }

    @Override
    public void onPriceScan(TheoreticalPriceSet tps) {
        DynPscanManager.handleUnderlyingPriceOf(owner, tps.getConid(), DynPscanManager.getContractRisks(owner).getContractData(tps.getConid()), value, tps);
    }

    @Override
    public void onPriceScanMissing(ContractID contractId) {
        ArrayUtils.log("IA: Warn! Can't create dyn pscan (invalid price, missing cls pscan) " + contractId + " " + DynPscanManager.scenarioIdOf(owner));
    }


}
