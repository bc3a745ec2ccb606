package obtator.jutils;

/**
 * Told when settings are reset, to clear what depends on them.
 */
public interface ConfigResetListener
{
	void onClear( ConfigEvent source);
}
