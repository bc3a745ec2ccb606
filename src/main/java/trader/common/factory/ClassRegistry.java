package trader.common.factory;

public interface ClassRegistry
{
	/**
	 * Shared registry that records nothing and never reports a class as contained.
	 */
	public final static ClassRegistry NONE = new NoOpClassRegistry();
	
	public boolean contains(Class clazz);
	public void register(Class clazz);

	/**
	 * The same as register (a window factory's registry shows and raises the window holding
	 * content of the class there); the name feature.search's page locator calls. Hands on to it.
	 */
	public default void activate(Class clazz) {
		register(clazz);
	}
}
