/*
 * Turns a raw value into an EconomicValueResult for the target callback by multiplying it by a
 * fixed scale and marking the conversion as quote to monetary value; a failure is forwarded
 * unchanged. For example, a value of 2.5 with a scale of 100 gives a result value of 250.
 */
package feature.evrule;

import jclient.ValueCallback;

class ScaledValueCallback implements ValueCallback {
  final double scale;
  final ResultCallback target;
  final EconomicValueService owner;

  ScaledValueCallback(EconomicValueService owner, double scale, ResultCallback target) {
    this.owner = owner;
    this.scale = scale;
    this.target = target;
  }

  @Override
  public void onValue(double value) {
    EconomicValueResult result = new EconomicValueResult();
    result.setConversionType(EconomicValue$ConvertionType.QUOTE_TO_MONETARY_VALUE);
    // The result's enabled flag stays false because setEnabled is not called, unlike in
    // EconomicValueResult.fromValue.
    result.setValue(value * this.scale);
    this.target.onResult(result);
  }

  @Override
  public void onFailure() {
    this.target.onFailure();
  }
}
