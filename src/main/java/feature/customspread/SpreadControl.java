/*
 * Keeps a formula text pane and a view of the parsed spread in step. The document reports each
 * edit, onTextChanged parses the full text through the stock lookup into the spread, and the view
 * is rebuilt before the callback hears of the change. The document, text pane and lookup are built
 * in field initializers that receive this, so they exist before the constructor body runs. The
 * static accessors let the package's helper classes reach the control's parts.
 */
package feature.customspread;

import java.awt.BorderLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;

import jalrotor.models.Callback;

/**
 * Editor of a custom spread: the formula field on top, the spread's view below. Each edit of the
 * formula parses it into the spread; the callback hears of every change.
 */
public class SpreadControl extends JPanel {
    /** Attributes that make UpperCaseDocument.replace put text in as it is. */
    private static final AttributeSet REPLACE_MARKER = new SimpleAttributeSet();

    private final CustomSpread spread;
    private final Callback<CustomSpread> callback;
    /**
     * Field initializers run in textual order: document is set before textField uses it, and
     * textField before lookup uses it. Reordering these fields would hand a field that is still
     * unset.
     */
    private final UpperCaseDocument document = new UpperCaseDocument(this);
    private final JTextPane textField = new JTextPane(document);
    private final TextFieldSyncer lookup = new TextFieldSyncer(this, textField);
    private final JPanel view = new JPanel(new BorderLayout());
    /**
     * True while the most recent edit failed to parse; read through isShowingErrors.
     */
    private boolean showErrors;

    public SpreadControl(CustomSpread spread, Callback<CustomSpread> callback) {
        super(new BorderLayout());
        this.spread = spread;
        this.callback = callback;
        // The spread's current stocks are loaded into the lookup before syncText runs.
        lookup.setStocks(spread.getStockTokenList(), true);
        add(textField, BorderLayout.NORTH);
        add(view, BorderLayout.CENTER);
        lookup.syncText();
    }

    public CustomSpread getSpread() {
        return spread;
    }

    /** The stocks of the spread, in a list of their own. */
    List<Stock> getStocks() {
        // Returns a fresh LinkedList copy, so callers can change it without touching the spread's
        // own list.
        return new LinkedList<>(spread.getStockTokenList());
    }

    /** Rebuilds the view of the spread. */
    public void refresh() {
        // Clearing first means an unresolvable spread leaves an empty view. revalidate and repaint
        // are needed because the children of a shown container changed.
        view.removeAll();
        if (spread.isResolvable()) {
            view.add(SpreadComponentFactory.buildView(spread), BorderLayout.CENTER);
        }
        view.revalidate();
        view.repaint();
    }

    public void release() {
        lookup.clearStocks();
    }

    /** The formula was edited: it is parsed into the spread; a bad formula is marked once errors show. */
    void onTextChanged() {
        try {
            // The whole text, from offset 0 to the current length, is parsed each time, not just
            // the edited part.
            spread.parse(document.getText(0, document.getLength()), lookup);
            showErrors = false;
        } catch (ParserException e) {
            // The spread is not reset here, so its state after a failed parse depends on what
            // parse did before throwing.
            showErrors = true;
        } catch (BadLocationException impossible) {
        }
        // The view rebuild and the callback run after both a good and a failed parse.
        refresh();
        fireSpreadChanged(this);
    }

    static AttributeSet replaceMarker() {
        return REPLACE_MARKER;
    }

    /** Text written back into the field goes in unchanged and does not count as an edit. */
    static AttributeSet getDefaultAttributes() {
        // Returns the same shared instance as replaceMarker.
        return REPLACE_MARKER;
    }

    static UpperCaseDocument getDocumentOf(SpreadControl c) {
        return c.document;
    }

    static UpperCaseDocument documentOf(SpreadControl c) {
        return c.document;
    }

    static CustomSpread getSpreadOf(SpreadControl c) {
        return c.spread;
    }

    static JTextComponent getTextFieldOf(SpreadControl c) {
        return c.textField;
    }

    static SpreadControl getSpreadViewOf(SpreadControl c) {
        return c;
    }

    static SpreadControl spreadModelOf(SpreadControl c) {
        return c;
    }

    static StockLookupBase stockCacheOf(SpreadControl c) {
        return c.lookup;
    }

    static boolean isShowingErrors(SpreadControl c) {
        return c.showErrors;
    }

    static void fireSpreadChanged(SpreadControl c) {
        // A null callback is allowed; the spread still changes, but nobody is told.
        if (c.callback != null) c.callback.execute(c.spread);
    }

    static void cutSelection(JTextComponent component) {
        // cut and paste go through the component's own clipboard handling, so the document sees
        // them as ordinary edits.
        component.cut();
    }

    static void pasteInto(JTextComponent component) {
        component.paste();
    }
}
