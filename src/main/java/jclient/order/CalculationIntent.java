package jclient.order;

/**
 * What an order-rule calculation is for: an order about to be submitted.
 */
public enum CalculationIntent {
    SUBMIT;
}
