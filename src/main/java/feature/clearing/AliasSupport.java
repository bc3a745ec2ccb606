/*
 * Static helpers over account aliases: one copies the alias names into a new list by index, the
 * other tests an account id against the UG prefix regardless of case.
 */
package feature.clearing;

import java.util.ArrayList;
import java.util.List;

import jfa.RandomAccessMap;
import jfa.alias.AccountAlias;

/**
 * Helpers for the advisor's account aliases.
 */
public class AliasSupport {

  /** guess: accounts of a user group ("ug" accounts) have ids that start with "UG" */
  private static final String UG_PREFIX = "UG";

  /** The aliases' names (their accounts), in the map's order. */
  public static List<String> getNames(RandomAccessMap<AccountAlias> aliases) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < aliases.size(); i++) {
      names.add(aliases.get(i).getName());
    }
    return names;
  }

  public static boolean isUgAccount(String account) {
    // Null is never a UG account; upper-casing lets "ug123" match as well.
    return account != null && account.toUpperCase().startsWith(UG_PREFIX);
  }
}
