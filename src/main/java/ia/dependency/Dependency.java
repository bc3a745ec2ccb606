package ia.dependency;

/**
 * Something of the analysis that waits for data (contracts, covariances) to arrive; its store
 * keeps it until it is removed.
 */
public interface Dependency {
}
