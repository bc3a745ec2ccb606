/*
 * Runnable that runs the algo against a selection; the stored argument must be a SelectionModel or
 * run throws ClassCastException.
 */
package feature.algotrader;

import jclient.SelectionModel;

class AlgoRunTask implements Runnable 
{
	final Object argument;
	final AlgoModel algo;
	
	AlgoRunTask(AlgoModel algo, Object argument) 
	{
		this.algo = algo;
		this.argument = argument;
	}
	
	@Override
	public void run()
	{
		algo.runAlgo((SelectionModel) argument);
	}
}
