package feature.rss;

/**
 * registers link callbacks
 */
public interface CallbackSource {
	/**
	 * Registers a callback that receives a URL together with its HTML.
	 */
	void addCallback(final LinkCallback p0);
}
