package pelbetec.privatehk;

import jclient.ClientApp;

import jfix.SampleData;

import obtator.jutils.ScheduledTask;
import obtator.jutils.TaskScheduler;

/**
 * OrderSubmitTask - a task that sends a number of generated FIX messages into the session.
 *
 */
class OrderSubmitTask implements ScheduledTask {
		

	/**
	 * Sends repeatCount messages one after another on the calling thread; zero or negative sends
	 * nothing. A failing send ends the loop by exception, so later messages are not sent.
	 */
	@Override 
	public void execute(TaskScheduler scheduler) {
		
		for ( int i = 0; i < repeatCount; i ++ ) {
			String fixMessage = TimeSalesMultipleBidAskAction.buildMessage( owner, sourceName, index, fieldName, fieldValue, 500 );
	
			connection.processMessage( new SampleData(fixMessage) );
		}
		
	}


	/**
	 * @param owner
	 * @param repeatCount
	 * @param sourceName
	 * @param index
	 * @param fieldName
	 * @param fieldValue
	 * @param connection
	 */
	OrderSubmitTask(TimeSalesMultipleBidAskAction owner, int repeatCount, String sourceName, int index,
			String fieldName, String fieldValue, ClientApp connection) {
		super( );
		this.owner = owner;
		this.repeatCount = repeatCount;
		this.sourceName = sourceName;
		this.index = index;
		this.fieldName = fieldName;
		this.fieldValue = fieldValue;
		this.connection = connection;
	}


	final int repeatCount;
	final String sourceName;
	final int index;
	final String fieldName;
	final String fieldValue;
	final ClientApp connection;
	final TimeSalesMultipleBidAskAction owner;

	
}
