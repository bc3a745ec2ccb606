package pelbetec.privatehk;

import jclient.record.RecordHandler;

/**
 * Trivial listener that handles both type of listener.
 */
abstract class AbstractRecordListener extends RecordHandler{

	/**
	 * Only code inside this class can call this constructor.
	 */
	private AbstractRecordListener(){}
}
