package pelbetec.privatehk;

import jclient.record.RecordHandler;
import jclient.record.RecordListener;

/**
 * Trivial listener that handles both type of listener.
 */
abstract class AbstractRecordListener extends RecordListener implements RecordHandler{

	/**
	 * Only code inside this class can call this constructor.
	 */
	private AbstractRecordListener(){}
}
