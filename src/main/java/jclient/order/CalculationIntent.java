/*
 * SUBMIT makes SizeCalculator round sizes onto the size rules; RENDER leaves them untouched.
 */
package jclient.order;

/**
 * What an order-rule calculation is for: an order about to be submitted, or a value to show.
 */
public enum CalculationIntent {
    SUBMIT,
    RENDER;
}
