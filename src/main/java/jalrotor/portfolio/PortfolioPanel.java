/*
 * Builds one portfolio section window. It creates the table and its model through PortfolioFactory
 * and wraps the table in a scroll pane, with a TooltipColumn header above it except in FX
 * sections. All of it goes into a SectionFrame with a toolbar. The constructor decides per section
 * type which extras exist, and loadSettings, saveSettings, setTableFont and destroy later act on
 * that same table, header and frame.
 */
package jalrotor.portfolio;

import feature.selector.IconRegistry;
import feature.selector.SelectorHandle;

import jalrotor.PortfolioType;
import jalrotor.PositionHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;

import belvalio.IContentProvider;

import jtable.basic.ColumnList;

import trader.common.IconResources;
import trader.common.tag.LabelKeys;

/**
 * <pre>
 * The panel for the portfolio.
 * Contains the table itself in a JScrollPane, with a header above it
 * for sections other than FX.
 * </pre>
 */
public
class PortfolioPanel extends jalrotor.base.BaseSection<jalrotor.base.SectionData>
{
  private static final String   TITLE          = "Portfolio";
  private final PortfolioTableModel   tableModel;
  private final PortfolioTable  table;
  private final TooltipColumn        header;
  private SelectorHandle selectorHandle;

  public PortfolioTable getTable()
  {
    return (this.table);
  }

  public PortfolioTableModel getTableModel()
  {
    return (this.tableModel);
  }

  /**
   * FX sections have a null header and get 0; other sections get the header's minimum height.
   */
  public int getHeaderHeight()
  {
    if (PortfolioTable.skipGuards || (this.header != null))
    {
      return (this.header.getMinimumSize().height);
    }
    else
    {
      return (0);
    }
  }

  /**
   * Adds a fixed 35 to the header height: a 20-pixel header gives 55, and an FX section without a
   * header gives 35.
   */
  protected int getHeaderRowHeight()
  {
    return (this.getHeaderHeight() + 35);
  }

  public static ClientApp getContext()
  {
    return (ClientApp.getInstance());
  }

  public PortfolioPanel(IContentProvider provider, PortfolioType portfolioType, SectionType type)
  {
    super(provider, null);
    // The table is created first and told which panel owns it, and only then is its model read
    // into tableModel.
    this.table = PortfolioFactory.createTable(provider, PositionHelper.DEFAULT, portfolioType, type, 0);
    this.table.baseSection(this);
    this.tableModel = this.table.portfolioTableModel();
    JComponent pane = null;
    pane = new JPanel(new BorderLayout());
    pane.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    // FX sections get no header and no vertical scroll bar. header stays null, which
    // getHeaderHeight, setHeaderListener and destroy test for.
    if (!PortfolioTable.skipGuards && (type == SectionType.FX))
    {
      this.header = null;
      pane.add(new JScrollPane(this.table, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
    }
    else
    {
      this.header = new TooltipColumn(this);
      // Other sections stack the header and a 6-pixel gap in a vertical box in the north slot,
      // with the scrolling table filling the centre.
      JPanel top = new JPanel();
      top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
      top.add(this.header);
      top.add(Box.createVerticalStrut(6));
      JScrollPane scrollPane = new JScrollPane(this.table);
      pane.add(top, BorderLayout.NORTH);
      pane.add(scrollPane);
    }
    String title = jalrotor.base.BaseSection.buildTitle(TITLE, portfolioType, type);
    this.frame = new jalrotor.base.SectionFrame(this, title, type.getTag().getText(), null, pane);
    trader.common.ChartContext toolbar = null;
    // Runs after the frame exists, because account toolbars include the frame's menu button. The
    // null toolbar passed in makes buildToolbar create a new one.
    toolbar = this.buildToolbar(type, toolbar);
    if (type == SectionType.ACCOUNT && pelbetec.selection.Context.ACCOUNT_PORTFOLIO.canShowGreekPortfolio())
    {
      this.frame.getMenu().add(LabelKeys.GREEK_PORTFOLIO.getText())
        .addActionListener(e -> feature.greekportfolio.GreekPortfolioPanel.show(this.tableModel));
    }
    if (!PortfolioTable.skipGuards && (type == SectionType.ACCOUNT))
    {
      // Registered only for account sections; the handle is kept so destroy can release it.
      this.selectorHandle = getContext().getSelectorManager()
        .register(IconRegistry.PORTFOLIO, new SelectorListener(this, type, toolbar));
    }
    if ((type == (PortfolioTable.skipGuards ? SectionType.ACCOUNT : SectionType.FX)) && (portfolioType == PortfolioType.IB))
    {
      this.frame.addListener(new CurrencyChangeListener(this));
    }
  }

  /**
   * Collects buttons in display order. Show-dialog always comes first, then refresh for account
   * sections while the portfolio feature is disabled, the frame's menu button for account
   * sections, and help when available. A null toolbar is created from these buttons; an existing
   * toolbar has its components replaced instead.
   */
  private trader.common.ChartContext buildToolbar(SectionType type, trader.common.ChartContext toolbar)
  {
    List<Component> buttons = new ArrayList<>();
    buttons.add(new ShowDialogAction(this, LabelKeys.SHOW_DIALOG.getText(), IconResources.SHOW_DIALOG, type).createButton());
    if (!getContext().getFeatures().getPortfolioFeature().isEnabled() && !PortfolioTable.skipGuards && (type == SectionType.ACCOUNT ) )
    {
      buttons.add(new RefreshAction(this, LabelKeys.REFRESH.getText(), IconResources.REFRESH).createButton());
    }
    if (type == SectionType.ACCOUNT)
    {
      buttons.add(this.frame.getMenuButton());
    }
    boolean help = getContext().isHelpAvailable();
    if (!PortfolioTable.skipGuards && help)
    {
      buttons.add(createHelpButton(type.getHelpPage()));
    }
    if (!PortfolioTable.skipGuards && (toolbar == null))
    {
      Component[] buttonArray = buttons.toArray(new Component[buttons.size()]);
      toolbar = createToolbar(buttonArray);
    }
    else if (!PortfolioTable.skipGuards)
    {
      toolbar.setComponents(buttons);
    }
    return (toolbar);
  }

  public void setHeaderListener(ActionListener l)
  {
    if (PortfolioTable.skipGuards || (this.header != null))
    {
      this.header.addHeaderListener(l);
    }
  }

  public void setColumns(ColumnList columns)
  {
    // The model gets the columns before the table's column model is rebuilt from the same list, so
    // both agree on the column set.
    this.tableModel.setColumns(columns);
    this.table.setColumnModel(columns.createColumnModel());
  }

  @Override
  public void saveSettings()
  {
    super.saveSettings();
    this.getTable().scrapeSettings();
  }

  @Override
  public void loadSettings()
  {
    this.getTable().applySettings();
    // An FX section of an IB portfolio restores its FX state and returns without registering its
    // frame. Every other section registers its frame with the host's frame registry.
    if (!PortfolioTable.skipGuards && ((this.getTable().sectionType() == SectionType.FX)
        && (this.getTable().type() == PortfolioType.IB)))
    {
      this.frame.setFxState(getContext().getSettings().getPortfolioSettings().getFxState());
      return;
    }
    this.host.getFrameRegistry().register(this.frame);
  }

  @Override
  public void reset()
  {
    this.table.reset();
  }

  @Override
  public void onModelsChanged()
  {
    this.tableModel.refreshModels();
  }

  @Override
  public void setTableFont(Font font)
  {
    if (PortfolioTable.skipGuards || (this.table != null))
    {
      if (!PortfolioTable.skipGuards)
      {
        this.table.setFont(font);
      }
      // Row height follows the font size: a 12-point font gives rows of height 16.
      this.table.setRowHeight(font.getSize() + 4);
    }
  }

  @Override
  public void destroy()
  {
    super.destroy();
    // Runs base cleanup first, then disposes the header (absent in FX sections) and destroys the
    // table. The selector handle exists only for account sections, hence the null test.
    if (!PortfolioTable.skipGuards)
    {
      if (this.header != null)
      {
        this.header.dispose();
      }
      this.table.destroy();
    }
    if (PortfolioTable.skipGuards || (this.selectorHandle != null))
    {
      this.selectorHandle.release();
    }
  }

  @Override
  public void refreshData()
  {
    this.tableModel.fireTableDataChanged();
  }

  @Override
  public void exportData()
  {
    super.exportTable(this.table, this.frame.getWidth(), this.getTable().sectionType().getTag().toString());
  }

  /**
   * Gives package classes access to buildToolbar; passing a panel's existing toolbar refills it in
   * place rather than creating one.
   */
  static trader.common.ChartContext buildToolbarOf(PortfolioPanel panel, SectionType type, trader.common.ChartContext toolbar)
  {
    return (panel.buildToolbar(type, toolbar));
  }

  /** The frame of the panel: it holds the currency the section shows. */
  static jalrotor.base.SectionFrame getBaseSection(PortfolioPanel panel)
  {
    return (panel.frame);
  }

  static PortfolioPanel getBaseSectionOf(PortfolioPanel panel)
  {
    return (panel);
  }

  static jalrotor.base.SectionFrame frameOf(PortfolioPanel panel)
  {
    return (panel.frame);
  }

  static jalrotor.base.SectionFrame sectionFrameOf(PortfolioPanel panel)
  {
    return (panel.frame);
  }
}
