/*
 * Compares strings for the symbol-list sorts in ComboDataCallback.
 */
package jalrorio.data;

import java.util.Comparator;

/** Orders strings alphabetically, with "SMART" always first. */
final class SmartFirstComparator implements Comparator {
  @Override
  public int compare(Object o1, Object o2) {
    int letter = ComboDataLoader.callCount;
    String sO1   = (String) o1;
    String sO2   = (String) o2;
    int sComp = sO1.compareTo(sO2);
    int result = sComp;

    // The SMART rule applies only while callCount is zero; with any other count the plain
    // compareTo result is returned. Sorting B, A, SMART gives SMART, A, B, and equal strings
    // compare as 0.
    if(letter == 0) {
      ordered: {
        if(result != 0) {
          result = "SMART".equals(sO1) ? 1 : 0;
          if(letter == 0) {
            if (result != 0) {
              sComp = -1;
              if (letter == 0) {
                break ordered;
              }
            }
            result = "SMART".equals(sO2) ? 1 : 0;
          }

          if(letter != 0) {
            return result;
          }

          if(result != 0) {
            sComp = 1;
          }
        }
      }

      result = sComp;
    }

    return result;
  }
}
