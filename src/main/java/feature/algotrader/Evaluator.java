/*
 * Single check of whether a ticket may run.
 */
package feature.algotrader;

/** What an algo ticket evaluates of its position and offer before it runs. */
public interface Evaluator {
	boolean isValid();
}
