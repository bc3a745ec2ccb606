/*
 * Wraps a portfolio table for one account subscription and section in a scroll pane that can be
 * placed in a tabbed pane. The object is constructed first; createView then builds the table, its
 * model and the scroll pane and subscribes a listener on the account so filter changes call
 * refresh. destroy tears down the table and model, unsubscribes and releases the account. The
 * getters return null and most other methods assume objects that exist only after createView has
 * run.
 */
package trader.common;

import jalrotor.AccountSubscription;
import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioFactory;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableModel;
import jalrotor.portfolio.SectionType;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import jclient.ComponentColors;

import belvalio.IContentProvider;

import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.ArrayUtils;

import trader.common.activity.FilterChangeListener;

public class PortfolioTabView
{
	private final AccountSubscription account;
	/**
	 * Fixed to IB; refresh also pushes the reloaded rows into this type's portfolio holder.
	 */
	private final PortfolioType portfolioType = PortfolioType.IB;
	private final SectionType portfolio;
	private final boolean showWhenEmpty;
	private PortfolioTableModel tableModel;
	private PortfolioTable table;
	private JScrollPane      scrollPane;
	private final FilterChangeListener activityListener = new PortfolioActivityListener(this);

	public JComponent getComponent()
	{
		return scrollPane;
	}

	public PortfolioTable getTable()
	{
		return table;
	}

	public PortfolioTableModel getTableModel()
	{
		return tableModel;
	}

	public PortfolioTabView(AccountSubscription subscription, SectionType portfolio, boolean showWhenEmpty)
	{
		// A null subscription falls back to the default account subscription, so account is never
		// null.
		this.account = (subscription != null) ? subscription : AccountSubscription.DEFAULT;
		this.portfolio = portfolio;
		this.showWhenEmpty = showWhenEmpty;
	}
	
	public void createView(IContentProvider wiac)
	{
		// A second call only logs an error and keeps the view built by the first call.
		if ( scrollPane != null )
		{
			ArrayUtils.error("don't create view twice");
			return;
		}
		
		table = PortfolioFactory.createTable( wiac, account, portfolioType, portfolio, 6 );
		tableModel = table.portfolioTableModel();
		scrollPane = new JScrollPane( table );
		account.addListener(activityListener);
	}

	public void destroy()
	{
		table.destroy();
		tableModel.destroy();
		
		account.removeListener(activityListener);                
		account.release();
	}

	public void refresh()
	{
		tableModel.reload();
		// Rows are copied to the portfolio holder after the reload and before listeners are told
		// the data changed, so both see the same rows.
		portfolioType.portfolio().setRows( tableModel.getRows() );
		tableModel.fireTableDataChanged(); 		
	}


	public void addToTabbedPane(JTabbedPane tabbedPane)
	{
		// An empty table gets a tab only when showWhenEmpty is set; otherwise no tab is added now
		// and a RuntimeFlags2 listener built from this view and the pane is registered on the
		// model instead.
		if (tableModel.getRowCount() != 0 || showWhenEmpty)
		{
			tabbedPane.addTab(portfolio.getTag().text(), getComponent());
		}
		else
		{
			tableModel.addTableModelListener( new RuntimeFlags2( this, tabbedPane ) );
		}
	}

	public void setBackgroundColor(Color color)
	{
		ComponentColors.applyBackground(getTable(), color);
		// The viewport is coloured too, since it shows in the area below the table's last row.
		scrollPane.getViewport().setBackground(color);
	}

	public void setFont(Font font)
	{
		table.setFont(font); 
		table.getTableHeader().putClientProperty(JtsLFTableHeaderUI.FONT_KEY, font);
	}
}
