package lannovio;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import belvalio.DeepBookContent;
import belvalio.IContentProvider;
import belvalio.WindowGroup;

import feature.group.GroupFrame;

import jclient.ClientApp;
import jclient.Contract2;

import jtable.basic.GridTable;

import pelbetec.HotkeyMgr;

import trader.common.ButtonConfig;
import trader.common.ButtonMode;
import trader.common.hotkey.TableHotkeyHandler;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

import obtator.trader.common.DialogCallback;

/**
 * The frame of a market depth window: a toolbar (trading mode on the left, the depth buttons on
 * the right), the depth quote table in the middle. The MarketDepthWindow that made it controls it.
 */
public class DepthBookController extends GroupFrame implements HotkeyComponent, IContentProvider
{
	private static final String KEY = "Market_Depth_Trader";

	private final MarketDepthWindow owner;
	private final DepthQuoteTable quoteTable;
	final DepthTool leftTool;
	final DepthTool centerTool;
	final DepthTool rightTool;
	private final DepthToolbar toolbar;
	private final DepthModeSettings mode = new DepthModeSettings();
	private final DeepBookContent content = new DeepBookContent();
	private Contract2 contract;
	private boolean active;

	public DepthBookController( final MarketDepthWindow owner)
	{
		super( ClientApp.getInstance().getWindowContext(), owner.getConfig().getTitle(), KEY, ButtonConfig.APP_ICON, ButtonMode.DEFAULT);
		this.owner = owner;
		BookConfig config = owner.getConfig();
		quoteTable = new DepthQuoteTable( this, owner.getClient(), this, config, owner, owner.getHotkeys());
		// guess: the mode selector on the left, the buttons on the right, nothing in the center
		leftTool = new DepthTool( new TradingModeSelector( mode));
		centerTool = new DepthTool( new JPanel());
		rightTool = new DepthTool( new DepthButtonBar( this, config, config.getButtonsMgr()));
		toolbar = new DepthToolbar( this, LabelKeys.MARKET_DEPTH);
		toolbar.rebuild();
		JPanel content = new JPanel( new BorderLayout());
		content.add( toolbar, BorderLayout.NORTH);
		content.add( quoteTable, BorderLayout.CENTER);
		getContentPane().add( content, BorderLayout.CENTER);
		pack();
	}

	/** The saved state of the window (its depth levels). */
	@Override public DeepBookContent getContent() { return content; }

	public DepthModeSettings getMode() { return mode; }

	@Override public ActionGroup getGroupTag() { return LabelKeys.MARKET_DEPTH; }

	@Override public JFrame getFrame() { return this; }

	@Override public JTable getTable() { return quoteTable.getTable(); }

	@Override public BookWindowBase getRestrictedWindow() { return owner; }

	@Override public IRestrictedWindow$Type getRestrictedType() { return owner.getType(); }

	@Override public WindowGroup getGroup() { return getWindowGroup(); }

	@Override public int getGroupId() { return getWindowGroup().ordinal(); }

	@Override public Contract2 getBookKey() { return contract; }

	/** Shows the book of the contract; the title names it and whether the window follows a page. */
	@Override public void setContract( final Contract2 c, final boolean linked)
	{
		contract = c;
		quoteTable.setContract( c);
		setTitle( owner.getConfig().getTitle() + " - " + c.getDisplayName() + ( linked ? " *" : ""));
		if( !isVisible())
			showWindow( true);
	}

	@Override public void setActive( final boolean active) { this.active = active; }

	public boolean isActive() { return active; }

	@Override public HotkeyComponent getHotkeyComponent() { return this; }

	@Override public DialogCallback bind( final HotkeyMgr mgr)
	{
		return new TableHotkeyHandler( mgr, (GridTable) getTable());
	}

	@Override public void activate()
	{
		toFront();
		getTable().requestFocusInWindow();
	}

	@Override public void refresh()
	{
		quoteTable.setContract( contract);
		repaint();
	}

	/** Disposing the frame closes its book first: the book's handles leave the frame's listeners before the frame drops them. */
	@Override public void dispose()
	{
		if( owner.getWindow() == this) {
			owner.persistState();
			quoteTable.destroy();
			owner.close();
		}
		super.dispose();
	}
}
