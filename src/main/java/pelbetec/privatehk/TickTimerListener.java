/*
 * Timer callback for TorleRelListener: when the timer fires it logs the contract's generic tick
 * value, attaches the owner's tick listener to the contract and stops the timer.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import jutils.ArrayUtils;

class TickTimerListener implements ActionListener
{
	final TorleRelListener owner;

	final Timer timer;

	TickTimerListener(TorleRelListener ett, Timer timer)
	{
		super();
		this.owner = ett;
		this.timer = timer;
	}

	@Override 
	public void actionPerformed(ActionEvent e)
	{
		ArrayUtils.log(this.owner.contract.getSymbol()+"("+this.owner.contract.getId()+"): "+
				torlerel.TorleRel.CURRENT.getName()+
				" generic tick (id="+torlerel.TorleRel.CURRENT.getId()+") = "+this.owner.contract.getDetails().getTorleRelValue());
			
		this.owner.contract.getTickSupport().addListener(this.owner.tickListener);
		// A Swing Timer repeats by default; stopping it here makes the 1500 ms timer fire once, so
		// the tick listener is added only one time.
		this.timer.stop();
	}
}
