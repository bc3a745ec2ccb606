/*
 * Stateless singleton whose reset calls TpsCache.clear, emptying the cached sets and both listener
 * maps at once; one-shot waiters are dropped without being told.
 */
package var;

/**
 * The state the risk session keeps in this package: the price scan subscriptions and the cached
 * theoretical price sets, all held by TpsCache. reset() drops all of it when the session stops,
 * so a later session starts afresh.
 */
public final class VarState
{
	private static final VarState INSTANCE = new VarState();

	private VarState() {
	}

	public static VarState getInstance() {
		return INSTANCE;
	}

	public void reset() {
		TpsCache.getInstance().clear();
	}
}
