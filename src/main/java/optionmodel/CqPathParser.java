/*
 * Parses the contract id once, at construction, so getConid is a plain field read: the path is
 * split on its four separators and the first part made only of digits wins.
 */
package optionmodel;

/**
 * Reads the contract id out of a contract's query path (as the risk server names an option: its
 * parts separated by '/', ':', '@' or '|', one of them the numeric contract id).
 */
public class CqPathParser
{
  private final int conid;

  /** @throws IllegalArgumentException when no part of the path is a contract id */
  public CqPathParser(String cqPath)
  {
    conid = parse(cqPath);
  }

  private static int parse(String cqPath)
  {
    for (String part : cqPath.split("[/:@|]")) {
      // Adjacent separators give empty parts, which are skipped; for "opt/123:x" the part "123" is
      // returned.
      if (!part.isEmpty() && part.chars().allMatch(Character::isDigit)) {
        return Integer.parseInt(part);
      }
    }
    throw new IllegalArgumentException("no contract id in " + cqPath);
  }

  public int getConid()
  {
    return conid;
  }
}
