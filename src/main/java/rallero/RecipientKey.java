package rallero;

/**
 * What market data is delivered to: a contract, or a generic tick of one.
 */
public interface RecipientKey {
}
