/*
 * Three ways a calendar step can end, with one method for each.
 */
package feature.calendars;

/**
 * Told how a step of loading a calendar ended.
 */
public interface Callback {

	void onDone();

	void onCancel();

	void onFail();
}
