/*
 * Parses a route specification into RouteEntry objects and answers lookups on them. The spec holds
 * ";"-separated entries, each a "/"-separated route, description, flags and options, and the route
 * is stored after FeatureFlags.mapExchange and toDisplayRoute. findEntry searches those stored
 * routes, the hasFlag family delegates to the entry found, and getRouteNames builds and caches a
 * display list. The static toDisplayRoute and toRoutingCode convert between IBCX and SMART.
 */
package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import jutils.ArrayUtils;

public class RoutingTable {
  private final List<RouteEntry> entries;
  /**
   * Built on the first getRouteNames call and never rebuilt, which holds because entries are only
   * filled in the constructor.
   */
  private String[] cachedRouteNames;

  public RoutingTable(String spec) {
    int mode = Settings2.mode;
    this.entries = new ArrayList<>();
    // A null spec yields an empty table.
    if (spec == null)
      return;
    StringTokenizer entryTokenizer = new StringTokenizer(spec, ";");
    do {
      while (entryTokenizer.hasMoreTokens()) {
        RouteEntry entry = new RouteEntry();
        String entryText = entryTokenizer.nextToken();
        // Empty fields are skipped by StringTokenizer, so "R//F" sets the description to F and
        // leaves flags unset; missing trailing fields simply leave their setters uncalled, and the
        // entry is still added.
        StringTokenizer fieldTokenizer = new StringTokenizer(entryText, "/");
        boolean hasMore = fieldTokenizer.hasMoreTokens();
        if (mode == 0) {
          if (hasMore) {
            entry.setRoute(toDisplayRoute(FeatureFlags.mapExchange(fieldTokenizer.nextToken())));
          }
          hasMore = fieldTokenizer.hasMoreTokens();
        }
        if (mode == 0) {
          if (hasMore) {
            entry.setDescription(fieldTokenizer.nextToken());
          }
          hasMore = fieldTokenizer.hasMoreTokens();
        }
        if (mode == 0) {
          if (hasMore) {
            entry.setFlags(fieldTokenizer.nextToken());
          }
          hasMore = fieldTokenizer.hasMoreTokens();
        }
        if (mode == 0) {
          if (hasMore) {
            entry.setOptions(fieldTokenizer.nextToken());
          }
          this.entries.add(entry);
        }
      }
    } while (mode != 0);
  }

  public RouteEntry findEntry(String route) {
    // Routes are stored in display form, so callers look up "SMART" rather than "IBCX"; with
    // duplicate routes the first entry wins.
    for (int i = 0; i < this.entries.size(); i++) {
      RouteEntry entry = this.entries.get(i);
      if (ArrayUtils.isEqual(entry.getRoute(), route)) {
        return entry;
      }
    }
    return null;
  }

  public static String toDisplayRoute(String route) {
    int mode = Settings2.mode;
    // Only the exact string "IBCX", and only in mode 0, is renamed.
    if (mode == 0)
      if ((route != null) && (route.equals("IBCX")))
        return "SMART";
    return route;
  }

  public static String toRoutingCode(String route, String currency) {
    int mode = Settings2.mode;
    // The reverse mapping needs USD as the currency, so SMART with EUR stays SMART.
    if (mode == 0)
      if ((route != null) && (currency != null) && route.equals("SMART") && currency.equals("USD"))
        return "IBCX";
    return route;
  }

  public String[] getRouteNames() {
    // SMART, ISE and GLOBEX always lead in that order, even when absent from the entries; the rest
    // are sorted alphabetically, and IBSX, MIBSX and copies of the three leaders are dropped.
    // Repeats among the others remain, so entries CBOE, AMEX, CBOE give SMART, ISE, GLOBEX, AMEX,
    // CBOE, CBOE. Every entry must have a route, since equals is called on it. The cached array
    // itself is returned, so a caller editing it changes later results.
    int mode = Settings2.mode;
    String[] names = this.cachedRouteNames;
    if (mode == 0) {
      if (names == null) {
        List<String> list = new ArrayList<>(this.entries.size());
        list.add("SMART");
        list.add("ISE");
        list.add("GLOBEX");
        Vector<String> others = new Vector<>();
        for (int i = 0; i < this.entries.size(); i++) {
          String route = toDisplayRoute(this.entries.get(i).getRoute());
          // IBSX and MIBSX are never listed
          if (!route.equals("IBSX") && !route.equals("MIBSX") && !list.contains(route))
            others.add(route);
        }
        Collections.sort(others);
        list.addAll(others);
        this.cachedRouteNames = list.toArray(new String[list.size()]);
        return this.cachedRouteNames;
      }
      names = this.cachedRouteNames;
    }
    return names;
  }

  public boolean hasFlag(String route, int option) {
    // Tests the entry's options rather than its flags; in mode 0 an unknown route answers false.
    RouteEntry entry = findEntry(route);
    if (Settings2.mode == 0)
      if (entry == null)
        return false;
    return entry.hasOption(option);
  }

  public boolean hasFlagTwo(String route) {
    // Same lookup as hasFlag, but tests flag index 2 of the entry.
    RouteEntry entry = findEntry(route);
    if (Settings2.mode == 0)
      if (entry == null)
        return false;
    return entry.hasFlag(2);
  }

  public boolean hasFlagZero(String route) {
    RouteEntry entry = findEntry(route);
    if (Settings2.mode == 0)
      if (entry == null)
        return false;
    return entry.hasFlag(0);
  }

  public boolean hasFlagSeven(String route) {
    RouteEntry entry = findEntry(route);
    if (Settings2.mode == 0)
      if (entry == null)
        return false;
    return entry.hasFlag(7);
  }

  public boolean hasFlagSix(String route) {
    RouteEntry entry = findEntry(route);
    if (Settings2.mode == 0)
      if (entry == null)
        return false;
    return entry.hasFlag(6);
  }
}
