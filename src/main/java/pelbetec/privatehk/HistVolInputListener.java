/*
 * For each contract that is not disposed and has a historical volatility record, applies the
 * owning action's input: the word reset clears the record, otherwise the input is parsed as a
 * double and stored, and the outcome is printed through the action's output.
 */
package pelbetec.privatehk;

import jclient.Contract2;
import jclient.OrderDetails;
import jclient.record.HistVolRecord;

import jutils.ArrayUtils;

import trader.common.data.ContractUpdateCallback;

/**
 * Simple update for the historical volatility field.
 */
class HistVolInputListener implements ContractUpdateCallback{

	final RtHistVolAction owner;

	HistVolInputListener(final RtHistVolAction owner){
		this.owner=owner;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public void onContract(final Contract2 c){
		if(Contract2.isDisposed(c))
			return;
		if(c.getDetails()==null)
			return;

		final OrderDetails details=c.getDetails();
		if(details.getHistVolRecord()==null)
			return;

		final HistVolRecord v=
			c.getDetails().getHistVolRecord();
		
		final String sym=c.getDisplaySymbol();
		final String prevInput=this.owner.getInput();
		
		// When the input matches reset, the record is cleared and the method returns before any
		// parsing.
		if(ArrayUtils.matches(prevInput, "reset")){
			v.reset();
			this.owner.output().println(
				"RTHISTVOL has been reset for "+sym);
			return;
		}
		
		final String value;
		try{
			value=this.owner.getInput();
		}catch(final Exception e){
			this.owner.output().println(
				"Invalid input, try again");
			return;
		}
		
		// Input that is not a number, such as abc, makes parseDouble throw and only prints the
		// retry message; input 0.25 is stored as 0.25.
		try{			
			v.setValue(
				Double.parseDouble(value));
			this.owner.output().println(
				"RTHISTVOL has been set for "+sym);
		}catch(final Exception e){
			this.owner.output().println(
				"Invalid input, try again");
		}
	}
}
