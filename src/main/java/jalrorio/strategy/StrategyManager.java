/*
 * Process-wide singleton that holds one StrategyFactory, so every caller wraps its listeners with
 * the same factory instance.
 */
package jalrorio.strategy;

/**
 * The combo strategies of the session (spreads such as an EFP built for a rollover): hands out the
 * factory their callbacks are made with.
 */
public final class StrategyManager {
	public static final StrategyManager INSTANCE = new StrategyManager();

	private final StrategyFactory m_factory = new StrategyFactory();

	private StrategyManager() {
	}

	public StrategyFactory factory() {
		return m_factory;
	}
}
