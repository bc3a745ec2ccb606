/*
 * Receives an UpdateEvent naming the object that changed.
 */
package obtator.jutils;

/**
 * Told when something it listens to was updated.
 */
public interface UpdateListener
{
	void onUpdate( UpdateEvent event);
}
