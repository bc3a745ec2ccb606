package feature.evrule;

/**
 * Checks product setups
 */
public interface ProductKeyValidator {
  /**
   * Validates the product key
   * 
   * @param key product key to check
   * @return true if product is valid
   */
  boolean isValid(ProductKey key);

}
