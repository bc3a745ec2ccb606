package trader.common.factory;

public interface ClassRegistry
{
	/**
	 * Shared registry that records nothing and never reports a class as contained.
	 */
	public final static ClassRegistry NONE = new NoOpClassRegistry();
	
	public boolean contains(Class clazz);
	public void register(Class clazz);
}
