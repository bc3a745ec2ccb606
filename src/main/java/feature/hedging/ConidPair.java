/*
 * Serves as a value key for an ordered pair of contract ids; equals and hashCode agree, so it
 * works in hash maps.
 */
package feature.hedging;

/**
 * Two contract ids taken together (a contract and the one it is measured against); equal when
 * both ids are equal in the same order.
 */
public class ConidPair {

  private final int first;
  private final int second;

  public ConidPair(int first, int second) {
    this.first = first;
    this.second = second;
  }

  public int getFirst() {
    return first;
  }

  public int getSecond() {
    return second;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ConidPair && ((ConidPair) obj).first == first && ((ConidPair) obj).second == second;
  }

  @Override
  public int hashCode() {
    // Order matters: (1, 2) hashes to 33 and (2, 1) to 63, and the two pairs are not equal.
    return 31 * first + second;
  }
}
