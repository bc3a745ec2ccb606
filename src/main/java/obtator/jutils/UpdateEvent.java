/*
 * An event that carries only the updated object as its source, which must not be null.
 */
package obtator.jutils;

import java.util.EventObject;

/**
 * Tells that the source was updated.
 */
public class UpdateEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public UpdateEvent( Object source) {
		super( source);
	}
}
