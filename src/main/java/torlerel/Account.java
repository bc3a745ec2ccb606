package torlerel;

/**
 * A generic tick type: the id it is requested and delivered under, and its name.
 */
public interface Account
{
	int getId();

	String getName();
}
