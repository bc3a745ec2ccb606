package rallero;

/**
 * The owner of a market data subscription: the recipient its ticks go to until it unsubscribes.
 */
public interface CutoffFilter extends RecipientKey {
}
