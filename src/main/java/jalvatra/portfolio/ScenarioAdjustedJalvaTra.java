/*
 * Adjusts risk values for a custom scenario before Settings2 handles them. NaN and
 * Double.MAX_VALUE values are dropped, and the rest are rescaled by the scenario's scalar for that
 * underlying when one exists. The result is passed on with the original mark price type.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.RiskMeasureValue;
import jalvatra.api.ScenarioScalar;

public class ScenarioAdjustedJalvaTra extends Settings2
{
    private final CustomScenarioITF scenario;

    public ScenarioAdjustedJalvaTra(JalvaTraFlags flagsToUse, CustomScenarioITF scenario)
    {
        super(flagsToUse);
        this.scenario = scenario;
    }

    @Override
    public void onRiskValue(ContractID underlyingID, RiskMeasureValue value)
    {
        if(value == null)
        {
            // A null value becomes INVALID_VALUE and then goes through the same NaN and maximum
            // checks as any other value.
            value = RiskMeasureValue.INVALID_VALUE;
        }
        // NaN and Double.MAX_VALUE values are not passed on
        if(Double.isNaN(value.doubleValue()))
        {
            return;
        }
        if(value.doubleValue() == Double.MAX_VALUE)
        {
            return;
        }
        ScenarioScalar scalar = scenario.getUnderlyingPriceForConid(underlyingID);
        double valueToAdjust = value.doubleValue();
        // Without a scalar for the underlying, the value is passed on unchanged.
        if(scalar != null)
        {
            valueToAdjust = scalar.getAdjustedValue(valueToAdjust);
        }
        super.onRiskValue(underlyingID, new RiskMeasureValue(valueToAdjust, value.getMarkPriceType()));
    }
}
