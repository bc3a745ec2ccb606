package torlerel;

/**
 * A generic tick a contract's data can be subscribed to by (Contract2.getGenericTicks()
 * addListener/removeListener): the id it is requested and delivered under, and its name.
 */
public class TorleRel implements Account
{
	private final int id;
	private final String name;

	public TorleRel( int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name + "(" + id + ")";
	}
}
