package feature.evrule;

/** Callback for asynchronous operations */
public interface ResultCallback {

  void onResult(EconomicValueResult result);

  /**
   * Carries no detail; failures can also arrive as a result whose getError() is set.
   */
  void onFailure();

}
