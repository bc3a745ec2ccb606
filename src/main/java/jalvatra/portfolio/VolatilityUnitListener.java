package jalvatra.portfolio;

import com.ib.jolt.ref.Volatility.VolUnit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jfix.VolType;

/*
 * Listens to NIA property change events so that IA picks up the volatility units.
 * The appropriate action is done by the risk feed manager.
 */
class VolatilityUnitListener implements PropertyChangeListener
{
	final JalvaTraManager owner;

	VolatilityUnitListener( JalvaTraManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void propertyChange( PropertyChangeEvent pce)
	{
		int forTestingPurposes = JalvaTraManager.guard;
		Object obj = pce.getNewValue();
		// Null values and values that are not a VolType are ignored.
		if( forTestingPurposes != 0 || obj != null)
		{
			if( obj instanceof VolType)
			{
				String propName = pce.getPropertyName();
				if( forTestingPurposes != 0 || propName == "Volatility Units")
				{
					VolType viewVolUnit = (VolType) ( forTestingPurposes != 0 ? propName : obj);
					// ANNUAL maps to PerYear. Every other VolType maps to PerTradingDay.
					VolUnit volUnit = ( viewVolUnit == VolType.ANNUAL) ?
							VolUnit.PerYear : VolUnit.PerTradingDay;
					JalvaTraManager.setVolatilityUnit( owner, volUnit);
				}
			}
		}
	}
}
