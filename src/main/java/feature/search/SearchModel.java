/*
 * Answers the search field in two ways. findPages reads PageLocator's public static PageLocator
 * constants by reflection and matches their names against the text. findContract asks the contract
 * cache about a symbol and passes the first answer, made into a contract, to a
 * SearchResultListener through the lookup's callback.
 */
package feature.search;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import feature.search.local.locator.ContractLocator;
import feature.search.local.locator.LocatorBase;
import feature.search.local.locator.PageLocator;
import feature.search.local.locator.SearchResultListener;

import jclient.ClientApp;

/**
 * The search of the application (what the search field looks up); made once by the component provider.
 * It finds the application's pages by name and, through the server, the contract of a symbol.
 */
public class SearchModel {

  /** The pages whose name holds the text, any case, in PageLocator's order; none for an empty text. */
  public List<LocatorBase> findPages(String text) {
    List<LocatorBase> found = new ArrayList<LocatorBase>();
    // Null text and whitespace-only text both become empty and return an empty list; lower-casing
    // in Locale.ROOT keeps matching the same whatever the default locale is.
    String wanted = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    if (wanted.isEmpty()) {
      return found;
    }
    for (Field field : PageLocator.class.getFields()) {
      // Only fields declared exactly as PageLocator count, so a field declared with a subclass
      // type is skipped.
      if (Modifier.isStatic(field.getModifiers()) && field.getType() == PageLocator.class) {
        try {
          PageLocator page = (PageLocator) field.get(null);
          if (page.getName() != null && page.getName().toLowerCase(Locale.ROOT).contains(wanted)) {
            found.add(page);
          }
        } catch (IllegalAccessException e) {
          // Wraps the checked exception so findPages need not declare it.
          throw new IllegalStateException(e);
        }
      }
    }
    return found;
  }

  /**
   * Asks the server for the contract of the symbol: the listener gets the first contract it
   * answers with, or an error when it knows none.
   */
  public void findContract(String symbol, SearchResultListener listener) {
    ClientApp client = ClientApp.getInstance();
    // The symbol is trimmed both for the lookup and for the error text; a null symbol throws here
    // before any lookup starts.
    client.getContractCache().lookupSymbol(symbol.trim(), response -> {
      // Only the first item is used, and any further matches are ignored.
      if (response.getItems().size() > 0) {
        listener.onResult(client.contracts().create(response.getItems().get(0)));
      } else {
        listener.onError("No contract for " + symbol.trim());
      }
    });
  }
}
