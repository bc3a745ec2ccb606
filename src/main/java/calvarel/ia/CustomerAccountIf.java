package calvarel.ia;

import com.ib.jolt.ref.interest.Currency;

/**
* Type for the Account Info object coming from the calvarel
* library
*/
public interface CustomerAccountIf {

  String getAccountId();
  String getTradingType();
  /**
   * Trading type is mutable on the account object.
   */
  void setTradingType(String tradingType);
  Currency getBaseCurrency();
}
