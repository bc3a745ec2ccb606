/*
 * Turns a security-definition response for a symbol into a SymbolList, caches it in the owning
 * loader and hands it to the caller's callback. With an exchange given, the distinct symbols are
 * listed against that exchange. Without one, choices are grouped by local symbol, each group is
 * cached under its own key, and the full list is returned. Per-exchange lists are sorted with the
 * loader's comparator, which puts "SMART" first.
 */
package jalrorio.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import elrelin.SecDefHandler;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

import jutils.ChMsg;

import trader.common.data.SymbolEntry;
import trader.common.data.SymbolList;

import obtator.jutils.DebugFlags;

class ComboDataCallback implements SecDefHandler {
  private final String key;
  private final String exchange;
  private final SymbolListCallback callback;
  /**
   * Loader whose cache receives the results, reached through ComboDataLoader's static accessors.
   */
  final ComboDataLoader outer;

  public ComboDataCallback(ComboDataLoader outer, final String key,
                           final String dest, final SymbolListCallback callback) {
    this.outer = outer;
    this.key = key;
    this.exchange = dest;
    this.callback = callback;
  }

  @Override
  public void process(SecDefResponse contracts) {
    // An empty response yields an empty list. Otherwise, while callCount is zero, a non-empty
    // exchange picks buildSmartData and an empty one picks buildGroupedData.
    int letter = ComboDataLoader.callCount;
    int size = contracts.getChoices().size();

    SymbolList result;
    built: {
      SymbolList data;
      chosen: {
        if (letter == 0) {
          if (size == 0) {
            result = new SymbolList();
            if (letter == 0) {
              break built;
            }
          }
          if (letter != 0) {
            data = this.buildGroupedData(contracts.getChoices());
            break chosen;
          }
          size = ChMsg.isNotEmpty(this.exchange) ? 1 : 0;
        }

        if (size != 0) {
          data = this.buildSmartData(contracts.getChoices());
        } else {
          data = this.buildGroupedData(contracts.getChoices());
        }
      }
      result = data;
    }

    // The result is cached before the callback runs, so a request for the same key made inside
    // onSymbols finds it; an empty exchange maps to the "*" key.
    ComboDataLoader.cacheOf(this.outer).put(ComboDataLoader
      .keyFor(this.outer, this.key, this.exchange),
      result);

    this.callback.onSymbols(this.key, result);

    // While DebugFlags is enabled, each processed response raises the shared callCount by one,
    // which changes the branches taken by the classes that read it.
    if(DebugFlags.enabled) {
      letter++;
      ComboDataLoader.callCount = letter;
    }
  }

  /**
   * Collects each distinct symbol once, sorts the symbols with the loader's comparator and pairs
   * each with this callback's exchange; symbols Y, X, Y give X then Y.
   */
  private SymbolList buildSmartData(ChoiceList choices) {
    int letter = ComboDataLoader.callCount;
    new SymbolList();
    Set tickers = new HashSet<>();

    Iterator iterator = choices.iterator();
    while(true) {
      if (iterator.hasNext()) {
        ContractDefinition data = (ContractDefinition) iterator.next();
        if(letter != 0) {
          break;
        }

        tickers.add(data.getSymbol());
        if(letter == 0) {
          continue;
        }
      }
      break;
    }

    String[] symbols =
      (String[]) tickers.toArray(new String[(tickers.size())]);
    Arrays.sort(symbols, ComboDataLoader.getComparator());
    SymbolList result = new SymbolList();
    int idx = 0;

    while(idx < symbols.length) {
      if(letter != 0) {
        return result;
      }
      result.add(new SymbolEntry(symbols[idx], exchange));
      idx++;
      if(letter != 0) {
        break;
      }
    }

    return result;
  }

  /**
   * Groups symbols by getLocalSymbol. The returned list keeps the first occurrence of each symbol
   * within its group, in response order, as SymbolEntry(symbol, local symbol). Choices (X,A),
   * (Y,A), (X,B), (X,A) return X/A, Y/A, X/B.
   */
  private SymbolList buildGroupedData(ChoiceList choices) {
    int letter = ComboDataLoader.callCount;
    SymbolList result = new SymbolList();
    Map exchangeGroups = new HashMap<>();

    Iterator iterator = choices.iterator();
    Set symbolSet;
    while(true) {
      if (iterator.hasNext()) {
        ContractDefinition data = (ContractDefinition) iterator.next();
        Set exchangeGroup = (Set) exchangeGroups.get(data.getLocalSymbol());
        symbolSet = exchangeGroup;
        if(letter != 0) {
          break;
        }

        if(letter == 0) {
          if (symbolSet == null) {
            exchangeGroup = new HashSet<>();
            exchangeGroups.put(data.getLocalSymbol(), exchangeGroup);
          }
          symbolSet = exchangeGroup;
        }

        boolean added = symbolSet.add(data.getSymbol());

        if(letter == 0 && added) {
          result.add(new SymbolEntry(data.getSymbol(), data.getLocalSymbol()));
        }

        if(letter == 0) {
          continue;
        }
      }
      symbolSet = exchangeGroups.keySet();
      break;
    }

    SymbolList loopVariable;
    // Each group is also cached, sorted, under its local symbol's key. In the example above, key:A
    // holds X and Y and key:B holds X; process then caches the full list under key:*.
    for (String theExchange : (Set<String>) symbolSet) {
      Set group = (Set) exchangeGroups.get(theExchange);
      String[] tickers = (String[]) group.toArray(new String[(group.size())]);
      Arrays.sort(tickers, ComboDataLoader.getComparator());
      loopVariable = new SymbolList();

      if (letter == 0) {
        int tickerIndex = 0;
        while (true) {
          if (tickerIndex < tickers.length) {
            loopVariable.add(new SymbolEntry(tickers[tickerIndex], theExchange));
            ++tickerIndex;

            if(letter != 0) {
              break;
            }
            if(letter == 0) {
              continue;
            }
          }

          ComboDataLoader.cacheOf(this.outer).put(ComboDataLoader.keyFor(this.outer, this.key, theExchange),
            loopVariable);
          break;
        }

        if (letter != 0) {
          break;
        }
        continue;
      }
      return loopVariable;
    }

    loopVariable = result;
    return  loopVariable;
  }
}
