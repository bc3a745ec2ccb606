package scanner.similarproducts;

/**
 * The session's similar products component; the component provider makes one per session.
 */
public class SimilarProducts {
}
