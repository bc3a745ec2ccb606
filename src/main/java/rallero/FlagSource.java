package rallero;

/**
 * A source of market data that carries flags (FlaggedSource reports whether one is set).
 */
public interface FlagSource {
}
