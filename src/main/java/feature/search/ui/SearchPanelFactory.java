/*
 * Connects a toolbar text field to SearchModel and shows the hits as items of a popup under the
 * field. The constructor configures the field and, through ArrayUtils.invokeLater, inserts it at
 * the front of the session's toolbar. Enter calls search, which stores the text as the client's
 * search context, rebuilds the popup from the page matches, then asks the model for a contract.
 * Both contract callbacks hop through invokeLater and act only while the context still equals
 * their own text. Picking an item runs its locator and reports the outcome in the main frame's
 * status bar.
 */
package feature.search.ui;

import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import feature.search.LocateListener;
import feature.search.SearchModel;
import feature.search.local.locator.ContractLocator;
import feature.search.local.locator.LocatorBase;
import feature.search.local.locator.SearchResultListener;

import jclient.ClientApp;
import jclient.ClientSession;
import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.factory.FeatureTab;
import trader.common.tag.LabelKeys;

/**
 * The search window feature: its entry in the application's window list, made with the session.
 * Its search field sits on the main window's toolbar: Enter lists the pages whose name holds the
 * text and, once the server answers, the pages of the contract of that symbol; picking a result
 * opens the page it points to.
 */
public class SearchPanelFactory implements SearchPanel, FeatureTab {
  private final ClientApp client;
  private final SearchModel model = new SearchModel();
  private final JTextField field = new JTextField(10);
  private final JPopupMenu results = new JPopupMenu();

  public SearchPanelFactory(ClientApp client) {
    this.client = client;
    field.setName("search");
    field.setToolTipText(LabelKeys.SEARCH_HINT.text());
    // Minimum and maximum are pinned to the preferred 10-column size, so a layout that honours
    // them neither stretches nor squeezes the field.
    field.setMinimumSize(field.getPreferredSize());
    field.setMaximumSize(field.getPreferredSize());
    field.addActionListener(e -> search(field.getText()));
    // If there is no session when this runs, the field is never added and nothing retries. Index 0
    // puts the field first, and revalidate makes the toolbar lay out again.
    ArrayUtils.invokeLater(() -> {
      ClientSession session = ClientApp.getSession();
      if (session != null) {
        session.getToolbar().add(field, 0);
        session.getToolbar().revalidate();
      }
    });
  }

  public ClientApp getClient() {
    return client;
  }

  /** The results of the last search, shown under the field. */
  public JPopupMenu getResults() {
    return results;
  }

  /** Lists the pages named like the text at once, then the pages of the symbol's contract when the server knows one. */
  public void search(String text) {
    // Blank or whitespace-only text returns before the context or the popup is touched, so the
    // previous results stay.
    if (text == null || text.trim().isEmpty()) {
      return;
    }
    // Set before the lookup starts: the callbacks below compare getSearchContext with this text to
    // tell whether their search is still the latest.
    client.setSearchContext(text);
    // Cleared first, so page and contract items from an earlier search never mix with this one.
    results.removeAll();
    add(model.findPages(text));
    showResults();
    model.findContract(text, new SearchResultListener() {
      @Override
      public void onResult(Contract2 contract) {
        ArrayUtils.invokeLater(() -> {
          // For example, a search for "IBM" followed by "AAPL" before the server answers: the IBM
          // reply sees the context "AAPL" and is dropped.
          if (text.equals(client.getSearchContext())) {
            add(ContractLocator.of(contract));
            showResults();
          }
        });
      }

      @Override
      public void onError(String msg) {
        ArrayUtils.invokeLater(() -> {
          if (text.equals(client.getSearchContext())) {
            // The error message reaches the status bar only when the popup is empty. When page
            // matches were already listed, the status is blanked instead.
            status(results.getComponentCount() == 0 ? msg : " ");
          }
        });
      }
    });
  }

  private void add(List<? extends LocatorBase> found) {
    for (LocatorBase locator : found) {
      JMenuItem item = new JMenuItem(locator.getName());
      // Each item captures its own locator. On completion the status is blanked (the code is
      // ignored); on failure the locator's message is shown.
      item.addActionListener(e -> locator.execute(new LocateListener() {
        @Override
        public void onComplete(int code) {
          status(" ");
        }

        @Override
        public void onError(String message) {
          status(message);
        }
      }));
      results.add(item);
    }
  }

  private void showResults() {
    results.pack();
    // The popup is always packed but shown only when it has items and the field is on screen,
    // since show places it relative to the field's screen position; y = field height puts it just
    // below the field.
    if (results.getComponentCount() > 0 && field.isShowing()) {
      results.show(field, 0, field.getHeight());
    }
  }

  private void status(String text) {
    if (ClientApp.getMainFrame() != null) {
      ClientApp.getMainFrame().setStatus(text);
    }
  }
}
