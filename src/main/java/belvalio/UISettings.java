/*
 * Portfolio display settings. The two layouts are created lazily through PortfolioFactory on first
 * get, so getters never return null. The header lists are reached through static accessors, which
 * the nested column sources use. Each source keeps a reference to the settings and reads the
 * headers on every call, so edits to the lists show through. TableRepainter repaints the table
 * passed to it.
 */
package belvalio;

import javax.swing.JTable;

import feature.oats.dialog.DialogColumnSource;

import jalrotor.portfolio.PortfolioFactory;
import jalrotor.portfolio.PortfolioLayout;
import jalrotor.portfolio.SectionType;

import jtable.basic.TableRepaintListener;

import jutils.ArString;

import jxmlable.DontObfuscate;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * Saved look of the portfolio tables: column layouts of the account and FX sections, the
 * currency shown, the headers of the two column groups, and whether the table is rebuilt when the
 * selection changes.
 */
public class UISettings implements DontObfuscate {
    private PortfolioLayout m_portfolioLayout;
    private PortfolioLayout m_fxPortfolioLayout;
    /**
     * Null until setPortfolioCurrency is called; no default currency is applied here.
     */
    private String m_portfolioCurrency;
    /**
     * Starts false and has no setter here.
     */
    private boolean m_rebuildOnChange;
    /**
     * Both start empty and are never reassigned here, so the static accessors always hand out
     * these same lists and edits through them change the saved headers.
     */
    private ArString m_primaryHeaders = new ArString();
    private ArString m_secondaryHeaders = new ArString();

    /** @return the account section layout; the default one until a layout is saved */
    public PortfolioLayout getPortfolioLayout() {
        // Created on the first call and then kept, so later calls return the same object; a layout
        // already loaded is returned as is.
        if (m_portfolioLayout == null) {
            m_portfolioLayout = PortfolioFactory.createLayout(SectionType.ACCOUNT);
        }
        return m_portfolioLayout;
    }

    /** @return the FX section layout; the default one until a layout is saved */
    public PortfolioLayout getFxPortfolioLayout() {
        // Same lazy creation as the account layout, but with the FX section type.
        if (m_fxPortfolioLayout == null) {
            m_fxPortfolioLayout = PortfolioFactory.createLayout(SectionType.FX);
        }
        return m_fxPortfolioLayout;
    }

    public String getPortfolioCurrency() {
        return m_portfolioCurrency;
    }

    public void setPortfolioCurrency(String currency) {
        m_portfolioCurrency = currency;
    }

    public boolean isRebuildOnChange() {
        return m_rebuildOnChange;
    }

    /** @return the headers of the primary column group of the settings */
    static ArString primaryHeaders(UISettings settings) {
        return settings.m_primaryHeaders;
    }

    /** @return the headers of the secondary column group of the settings */
    static ArString secondaryHeaders(UISettings settings) {
        return settings.m_secondaryHeaders;
    }

    /**
     * Column source for the dialog that reads the primary headers from the wrapped settings on each
     * call and files them under PRIMARY_COLUMNS.
     */
    static class PrimaryColumnSource implements DialogColumnSource {
        /**
         * Holds the settings rather than a copy of the headers, so each getHeaders call returns
         * the current list.
         */
        final UISettings uiSettings;

        PrimaryColumnSource(UISettings settings) {
            uiSettings = settings;
        }

        @Override
        public ArString getHeaders() {
            return UISettings.primaryHeaders(uiSettings);
        }

        @Override
        public ActionGroup getGroup() {
            return LabelKeys.PRIMARY_COLUMNS;
        }
    }

    /**
     * Column source for the dialog that reads the secondary headers from the wrapped settings on each
     * call and files them under SECONDARY_COLUMNS.
     */
    static class SecondaryColumnSource implements DialogColumnSource {
        /**
         * As in the primary source, the settings are held so the headers are read on each call.
         */
        final UISettings uiSettings;

        SecondaryColumnSource(UISettings settings) {
            uiSettings = settings;
        }

        @Override
        public ArString getHeaders() {
            return UISettings.secondaryHeaders(uiSettings);
        }

        @Override
        public ActionGroup getGroup() {
            return LabelKeys.SECONDARY_COLUMNS;
        }
    }

    /**
     * Repaint listener that repaints whatever table it is given.
     */
    static class TableRepainter implements TableRepaintListener {
        final UISettings uiSettings;

        TableRepainter(UISettings settings) {
            uiSettings = settings;
        }

        @Override
        public void repaint(JTable table) {
            table.repaint();
        }
    }
}
