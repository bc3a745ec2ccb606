/*
 * State codes passed through getState and setState: NO_STATE is -1, then idle 0, active 1, done 2.
 */
package feature.rollover;

/**
 * rollover state interface
 */
public interface RolloverState extends ContractProvider {
	int NO_STATE	= -1;
	int STATE_IDLE	= 0;
	int STATE_ACTIVE	= 1;
	int STATE_DONE		= 2;

	int getState();

	void setState(int newState);
	
	boolean isFinished();
}
