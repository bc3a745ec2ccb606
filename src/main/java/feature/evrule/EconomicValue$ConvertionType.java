/*
 * Two directions only; the constants label which way a value went and do no converting themselves.
 */
package feature.evrule;

/**
 * Which way an economic value was converted: a quoted price to a monetary value, or back.
 */
public enum EconomicValue$ConvertionType {
  QUOTE_TO_MONETARY_VALUE,
  MONETARY_TO_QUOTE_VALUE
}
