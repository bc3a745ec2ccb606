package obtator.jutils;

import java.util.EventObject;

/**
 * Tells that the settings of the source were changed or reset.
 */
public class ConfigEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public ConfigEvent( Object source) {
		super( source);
	}
}
