/*
 * The two overloads let the query's owner report either outcome through one listener type.
 */
package feature.dividends;

/** Told when a dividends query ended: with the record it found, or with none. */
public interface DividendQueryListener {
  void onFinished();

  void onFinished(DividendRecord data);
}
