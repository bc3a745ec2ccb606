package pelbetec.privatehk;

import javax.swing.Timer;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.TickListener;
import jclient.record.RecordListener;

import jutils.ArrayUtils;

/**
 * Logs the generic tick value of a contract and then hands over to a tick listener, either at once when the value
 * is valid or after a short delay.
 */
class TorleRelListener extends RecordListener{
	
	final Contract2 contract; 
	final TickListener tickListener;
	final BondAccruedInterestTickAction owner;
	
	TorleRelListener(BondAccruedInterestTickAction owner, Contract2 c, TickListener tickListener)
	{
		this.owner = owner;
		contract = c;	
		this.tickListener = tickListener;
	}

	/**
	 * Acts on the first update only: the listener removes itself on both paths.
	 */
	@Override 
	public void onUpdate(final MarketEvent evt){
		final OrderDetails details=contract.getDetails();
		final double value=details.getTorleRelValue();
		
		// A valid value hands over to the tick listener at once; otherwise TickTimerListener logs
		// and hands over 1500 ms later.
		if(ArrayUtils.isValid(value))
		{
			ArrayUtils.log(contract.getSymbol()+"("+contract.getId()+"): "+
				torlerel.TorleRel.CURRENT.getName()+
				" generic tick (id="+torlerel.TorleRel.CURRENT.getId()+") = "+contract.getDetails().getTorleRelValue());
			
			contract.removeRecordListener(this);
			contract.getTickSupport().addListener(tickListener);
			
			
			return;
		}
		
		//remove our listener
		contract.removeRecordListener(this);
		
		//log and hand over after a delay
		Timer timer = new Timer(1500, null);
		timer.addActionListener(new TickTimerListener(this, timer));
		timer.start();

	}
}
