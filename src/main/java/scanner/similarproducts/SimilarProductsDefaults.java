package scanner.similarproducts;

import jxmlable.DontObfuscate;

/**
 * What the server sends for the similar-products scan; the scanner parameters hold it as sent.
 */
public class SimilarProductsDefaults implements DontObfuscate {
}
