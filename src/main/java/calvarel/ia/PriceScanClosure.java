package calvarel.ia;

import java.util.Comparator;

// Orders values descending; a null on either side compares as equal
final class PriceScanClosure implements Comparator<Double> {
  @Override
  public int compare(Double o1, Double o2) {
    // A null on either side returns 0, so nulls keep their place and are not ordered against other
    // values.
    if (o1 == null) return 0;
    if (o2 == null) return 0;
    // Arguments are swapped to sort descending, e.g. 2.0 before 1.0.
    return o2.compareTo(o1);
  }
}
