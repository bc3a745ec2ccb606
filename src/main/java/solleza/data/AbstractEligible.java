/*
 * Abstract base that leaves the Eligible check to each concrete subclass.
 */
package solleza.data;

public abstract class AbstractEligible
implements
	Eligible
{
	@Override
	public abstract boolean isEligible();
}
