/*
 * Keeps the cell layout of an FX trading tab as an ArCellLoader and supplies its initial layout.
 * processConfig uses content already present in an FxConfig, or else calls requestContracts.
 * requestContracts submits an asynchronous contract query whose callbacks build a fresh FxContent,
 * either from the returned contract definitions or, on error, from default cells. Each callback
 * then hands that content to the processor through ArrayUtils.invokeLater. save copies the layout
 * from the panel's controller, restore passes this content to an FxContentLoader, and reset
 * empties the list.
 */
package belvalio;

import feature.fx.ArCellLoader;
import feature.fx.CellLoader;
import feature.fx.FxConfig;
import feature.fx.FxContentLoader;
import feature.fx.gui.FxPanel;

import jclient.ClientApp;

import elrelin.ContractDefinition;
import elrelin.SecDefResponse;
import elrelin.IContractQuery;

import jutils.ArrayUtils;
import jutils.StringUtil;

import trader.tab.TabModel;
import trader.tab.TabPanel;

public class FxContent extends AbstractContent {
    private static final String QUERY_KEY = "FXTRADER"; // used for tracking CCP queries

    // Layout data
    private ArCellLoader m_arCellLoader = new ArCellLoader();

    public ArCellLoader getArCellLoader() {
        return m_arCellLoader;
    }

    /**
     * With Settings.s_altFlow false, saved content is handed to the processor at once, while
     * missing content starts the query, so the processor is called either now or later.
     */
    public static void processConfig(final FxConfig cfg, final IFXContentProcessor processor) {
        boolean s = Settings.s_altFlow;
        if (!s) {
            if (cfg.getFxContent() == null) {
                requestContracts(processor);
            } else {
                processor.onContent(cfg.getFxContent());
            }
        }
        if (!s) {
            return;
        }
        requestContracts(processor);
    }

    public static void requestContracts(final IFXContentProcessor processor) {

        // send a CCP query to return the fx contracts that we want to bring in from CCP
        IContractQuery query = new IContractQuery() {
            @Override
            public void onError(final String reason) {
                ArrayUtils.err(StringUtil.concat(new String[]{"Failed to retreive FX contracts from CCP reverting to using defaults: ", reason}));
                // The fallback layout has nine cells: the seven default cells followed by two
                // EMPTY slots.
                final FxContent content = new FxContent();
                cellLoaderOf(content).add(CellLoader.firstDefault());
                cellLoaderOf(content).add(CellLoader.secondDefault());
                cellLoaderOf(content).add(CellLoader.thirdDefault());
                cellLoaderOf(content).add(CellLoader.fourthDefault());
                cellLoaderOf(content).add(CellLoader.fifthDefault());
                cellLoaderOf(content).add(CellLoader.sixthDefault());
                cellLoaderOf(content).add(CellLoader.seventhDefault());
                cellLoaderOf(content).add(CellLoader.EMPTY);
                cellLoaderOf(content).add(CellLoader.EMPTY);
                ArrayUtils.invokeLater(new Runnable() {
                    public void run() {
                        //CCP failed, so we use the default ar config
                        processor.onContent(content);
                    }
                });
            }

            @Override
            public String getKey() {
                return QUERY_KEY;
            }

            @Override
            public void process(SecDefResponse query) {
                boolean s = Settings.s_altFlow;
                final FxContent content = new FxContent();
                for (final ContractDefinition def : query.getContracts()) {
                    if (s) {
                        return;
                    }
                    // A null definition becomes an EMPTY cell instead of being dropped, so each
                    // result keeps its position; three results with a null middle one give cells
                    // def, EMPTY, def.
                    cellLoaderOf(content).add((def != null) ? new CellLoader(def) : CellLoader.EMPTY);
                    if (s) {
                        break;
                    }
                }
                // The processor runs through ArrayUtils.invokeLater, not inside the query
                // callback.
                ArrayUtils.invokeLater(new Runnable() {
                    public void run() {
                        processor.onContent(content);
                    }
                });
            }
        };
        // Returns as soon as the query is submitted; results arrive later through process or
        // onError.
        ClientApp.getInstance().getContractQueryManager().submit(query);
    }

    @Override
    public void restore(ClientApp app, TabModel panel) {
        new FxContentLoader(null, panel, this);
    }

    @Override
    public void save(TabPanel panel) {
        FxPanel fxPanel = (FxPanel) panel;
        // Replaces the stored layout with the cell loaders that the panel's current layout
        // reports.
        m_arCellLoader = fxPanel.getController().getLayout().getCellLoaders();
    }

    @Override
    public void reset() {
        // Clears the existing list instead of creating a new one, so any other holder of this
        // ArCellLoader sees it emptied too.
        m_arCellLoader.clear();
    }

    @Override
    public boolean isEmpty() {
        boolean s = Settings.s_altFlow;
        ArCellLoader loader = m_arCellLoader;
        if (!s) {
            if (loader == null) {
                return true;
            }
            loader = m_arCellLoader;
        }
        // With Settings.s_altFlow false, a null loader or one holding zero cells counts as empty.
        int valid = loader.size();
        if (s) {

            return (valid & 1) != 0;
        }
        if (valid == 0) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "FxContent: m_arCellLoader [" + m_arCellLoader + "] " + super.toString();
    }


    /**
     * Static accessor the query callbacks use to fill the loader of a freshly built FxContent.
     */
    static ArCellLoader cellLoaderOf(FxContent fxContent) {
        return fxContent.m_arCellLoader;
    }
}
