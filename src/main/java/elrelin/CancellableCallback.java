/*
 * Adds to the security definition callback a notification for when the lookup is cancelled.
 */
package elrelin;

/**
 * A lookup callback that is also told when the lookup was cancelled.
 */
public interface CancellableCallback extends SecDefCallback
{
	void onCancel();
}
