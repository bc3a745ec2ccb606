/*
 * Configures the chart trader as a TraderConfig of chart type. The constructor turns on compact
 * mode and hides the title and toolbar, and hotkeys and buttons come from the shared
 * DefaultManagers instances. It keeps separate layouts and saved modes for the order panel and the
 * table. init applies the panel mode and onLoaded applies the table mode, each after the base
 * class has finished that stage.
 */
package cybezo.settings;

import jclient.ClientApp;

import jcolumn.Columns;
import jcolumn.Layout;

import jtable.layout.LayoutMode;

import talrenex.ExecTableColumnCollection;

import pelbetec.HotkeyMgr;

import trader.common.tag.LabelKeys;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.ConfigType;
import trader.configuration.data.button.ButtonsMgr;

public class ChartTraderConfig extends TraderConfig {
	private transient Columns m_columns;
	/** The layouts of the chart trader's order panel and order table, with the modes saved for them. */
	private Layout m_panelSettings = new Layout();
	private Layout m_tableSettings = new Layout();
	private LayoutMode m_panelMode = LayoutMode.DEFAULT;
	private LayoutMode m_tableMode = LayoutMode.DEFAULT;

	public Layout getPanelSettings() {
		return m_panelSettings;
	}

	public LayoutMode getPanelMode() {
		return m_panelMode;
	}

	public Layout getTableSettings() {
		return m_tableSettings;
	}

	public LayoutMode getTableMode() {
		return m_tableMode;
	}

	public ChartTraderConfig() {
		super(ConfigType.CHART,
				ExecTableColumnCollection.WinType.CHART_TRADER);
		setCompact(true);
		setShowTitle(false);
		setShowToolbar(false);
	}

	@Override
	protected HotkeyMgr createHotkeyMgr() {
		return jclient.DefaultManagers.INSTANCE.getHotkeyMgr();
	}

	@Override
	protected ButtonsMgr createDefaultButtonsMgr() {
		return null;
	}

	@Override
	protected ButtonsMgr createButtonsMgr() {
		ButtonsMgr m = jclient.DefaultManagers.INSTANCE.getButtonsMgr();
		// While FLOW_FLAG is false, a button from createBuyButton is added to the shared manager's
		// list only when the account allows trading and the saved layout version is below 1. The
		// manager is returned either way.
		boolean usePanel = getApp().getAccountRights().allowsTradingAction();
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (usePanel) && (getLayoutVersion() < 1)) {
			m.getButtons().add(createBuyButton()); // guess: the order button is the buy button
		}
		return m;
	}

	@Override
	public Columns getColumns() {
		// Builds ChartTraderColumns on the first call while FLOW_FLAG is false. The field is
		// transient and is filled here on demand.
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_columns == null)) {
			this.m_columns = new ChartTraderColumns();
		}
		return this.m_columns;
	}

	@Override
	public void init(ClientApp app) {
		super.init(app);
		// Runs after super.init, so the panel layout gets its saved mode once the base
		// configuration is initialized.
		getPanelSettings().setMode(getPanelMode());
	}

	@Override
	public void onLoaded() {
		super.onLoaded();
		getTableSettings().setMode(getTableMode());
	}

	@Override
	public String getTitle() {
		return (LabelKeys.CHART_TRADER).text();
	}

	@Override
	public boolean isChartTrader() {
		return true;
	}
}
