package feature.evrule;

import com.ib.jolt.ref.asx.ASXIRQVFacade;

/**
 * Uses the ASX facade to check product keys
 */
public class ProductIdValidator extends ASXIRQVFacade implements ProductKeyValidator {
  
  /**
   * A null key also yields false, because its NullPointerException is caught like any parse
   * failure.
   */
  @Override
  public boolean isValid(ProductKey key) {
    
    boolean rc = false;
    try {
      //Valid key or exception
      super.parseASXProductID(key.getSymbol(), key.getSuffix());
      rc = true;
    } catch(Exception e) {
      // invalid product
    }

    return rc;
  }
}
