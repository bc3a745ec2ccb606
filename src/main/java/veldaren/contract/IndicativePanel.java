/*
 * Lays out a panel for a ContractComboBox: a blank indicator on the west and a row of titled
 * indicator labels on the east, kept in a map so a title appears at most once. setSource ends any
 * subscription held for the previous contract and asks the indicative data service about the new
 * one. onIndicativeData adds or removes the indicative-data indicator, but only while the
 * answering contract is still the source. Popup visibility changes are forwarded to the owning
 * box.
 */
package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketEvent;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteSubscription;

import veldaren.plaf.ComboPopupAware;

/**
 * Shows indicators, such as indicative data, next to a {@link ContractComboBox}.
 */
public class IndicativePanel
    extends JPanel implements ComboPopupAware {

    private final static String INDICATIVE_DATA_KEY = "INDICATIVE_DATA";
    /**
     * Private marker stored under the "__NO_RESIZE__" client property of the blank indicator; only
     * this identity is put there.
     */
    private final static Object NO_RESIZE_MARKER = new Object();

    private final JPanel indicatorPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 0));
    /**
     * Labels keyed by title; addIndicator and removeIndicator keep it and the child list of
     * indicatorPanel in step.
     */
    private final Map<String, JLabel> indicators = new HashMap<String, JLabel>();
    private final boolean showsIndicators;
    private Contract2 source;
    private QuoteSubscription<MarketEvent> sourceListener;
    private ContractComboBox owner;


    private static ClientApp clientApp() { return ClientApp.instance(); }
    /**
     * The same cache-is-ok preference is used for unsubscribing and for the hasData check, so both
     * act on one market-data view.
     */
    private KeepAlivePreference getKeepAlivePolicy() { return KeepAlivePreference.CACHE_IS_OK; }


    public IndicativePanel(ContractComboBox comboBox, boolean flag) {

        setLayout(new BorderLayout());
        setOpaque(false);

        JPanel indicator = ContractComboBox.createBlankIndicator(comboBox);

        indicator.putClientProperty("__NO_RESIZE__", NO_RESIZE_MARKER);
        add(indicator, BorderLayout.WEST);
        add(indicatorPanel, BorderLayout.EAST);
        indicatorPanel.setOpaque(false);
        indicatorPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        showsIndicators = flag;
        owner = comboBox;

    }

    /**
     * Adds an indicator label, unless one with the same title exists.
     *
     * @param title
     * @param icon
     * @param tipProvider
     */
    public void addIndicator(String title, Icon icon, TipProvider tipProvider) {

        JLabel label = new TooltipLabel(IndicativePanel.this, icon, tipProvider);
        // A non-null tip text registers the label with Swing's tooltip manager, so
        // getToolTipText(MouseEvent) is asked for the real text on hover.
        label.setToolTipText("");

        String name = title;
        // With guardFlag zero a duplicate title is ignored and the label built above is dropped.
        if (ContractComboBox.guardFlag != 0 || !indicators.containsKey(name)) {
            indicators.put(title, label);
            indicatorPanel.add(label);
            repaint();
        }

    }

    /**
     * @param title
     */
    public void removeIndicator(String title) {
        int flag = ContractComboBox.guardFlag;

        Object removed = indicators;
        if (flag == 0) {
            // Unknown titles and an empty map leave the panel unchanged.
            if (indicators.isEmpty())
                return;
            removed = indicators.remove(title);
        }
        JLabel label = (JLabel) removed;
        if (flag == 0) {
            if (label == null)
                return;
            indicatorPanel.remove(label);
        }

        repaint();

    }

    /**
     * Use the specified source contract for indicative data.
     *
     * @param contract2
     */
    public void setSource(Contract2 contract2) {
        int flag = ContractComboBox.guardFlag;

        boolean state = Contract2.isNull(source);
        if (flag == 0) {
            // Any previous source is dropped and its indicator removed before the new contract is
            // checked, so a rejected contract leaves no stale indicator.
            if (!state) {
                if (sourceListener != null) {
                    source.getMarketData().forPreference(getKeepAlivePolicy()).unsubscribe(sourceListener);
                    sourceListener = null;
                    source = null;
                }

                removeIndicator(INDICATIVE_DATA_KEY);
            }
            // The service decides whether the contract takes indicative data; when it does not,
            // the code below removes the indicator and clears the source.
            state = clientApp().getServices().getIndicativeData().supports(contract2);
        }
        if (state) {
            source = contract2;
            ReadyCallback callback = new ReadyCallback(this);
            // data is requested unless indicators are shown and data is already available
            boolean skipRequest = showsIndicators;
            if (flag == 0 && skipRequest) {
                // When indicators are shown and cached data already exists, no request is sent.
                // When indicators are hidden, a request always goes out.
                skipRequest = source.getMarketData().forPreference(getKeepAlivePolicy()).hasData();
            }
            if (!skipRequest) {
                SourceSubscriber subscriber = new SourceSubscriber(this, callback);
                clientApp().getServices().getIndicativeData().request(source, subscriber);
            }
            if (flag == 0)
                return;
        }
        removeIndicator(INDICATIVE_DATA_KEY);
        source = null;
        sourceListener = null;

    }


    /** The indicative data service answered for the contract: the indicator follows it while it is the source. */
    void onIndicativeData(Contract2 contract, boolean available) {
        // Answers for a contract that is no longer the source are ignored, so a late reply cannot
        // show the indicator for the wrong contract.
        if (source == null || !source.equals(contract)) {
            return;
        }
        if (available) {
            addIndicator(INDICATIVE_DATA_KEY, null, () -> "Indicative data"); // guess: no icon of its own in the tree; the tip names it
        } else {
            removeIndicator(INDICATIVE_DATA_KEY);
        }
    }

    @Override
    public void popupVisibilityChanged(final boolean flag) {

        // Forwarding lets the box prune stale items when the popup opens from this panel.
        owner.popupVisibilityChanged( flag );
        
    }

    /**
     * Clean up to remove source subscription.
     */
    public void clearSource() {
        // A held listener is unsubscribed first; the source is cleared with or without one.
        int flag = ContractComboBox.guardFlag;

        if (flag == 0) {
            if (Contract2.isNull(source))
                return;
            if (sourceListener != null) {
                source.getMarketData().forPreference(getKeepAlivePolicy()).unsubscribe(sourceListener);
                sourceListener = null;
            }
        }
        source = null;

    }


}
