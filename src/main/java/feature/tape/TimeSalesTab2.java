/*
 * Tab that shows a time-and-sales tape, as a TapeContainer view, for a TimeSalesTab content inside
 * a frame. The constructor links tab and content and registers a permissions status listener, a
 * navigation listener and window group observers, which destroy removes before the base teardown.
 * initializeFrame installs the contract header and a Classic title bar item and records how much
 * wider the frame is than its columns. resizeFrame later uses that margin to widen the frame when
 * the columns grow. Many branches depend on the shared modeFlag.
 */
package feature.tape;

import static feature.tape.TapeEventObject.modeFlag;

import feature.customspread.CustomSpread;
import feature.font.FontType;

import feature.group.WindowGroupEvent;
import feature.group.WindowGroupManager;
import feature.messages.DesktopMessage;
import feature.messages.DesktopMessages;

import feature.tape.TapeEvent.Type;
import feature.tape.columns.ColumnModeDialog;
import feature.tape.columns.ResizeDialog;
import feature.tape.navigation.FilterNavigationState;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.NavigationState;

import solleza.data.TapeFilterActionType;
import solleza.xml.TapeFilterParameters;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract2;

import cybezo.settings.TapeColumnMode;
import cybezo.settings.TimeSalesConfig;

import belvalio.AbstractContent;
import belvalio.TimeSalesContent;
import belvalio.chart.ChartSource;
import belvalio.chart.ChartSourceKey;
import belvalio.chart.TwsChartSettings;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.NonEditableColumn;

import veldaren.TitleBarItem;
import veldaren.contract.ContractComboBox;
import veldaren.plaf.FrameLayoutHelper;
import veldaren.plaf.ThemedRootPaneUI;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabDisplay;
import veldaren.wintab.WintabStatusListener;
import veldaren.wintab.WintabTab;
import veldaren.wintab.window.WindowTab;

import jutils.ArrayUtils;

import trader.action.TradeAction;
import trader.common.ButtonConfig;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;
import trader.configuration.data.TraderConfig;
import trader.tab.TabModel;

import jclient.ClientWindow;

/**
 * Time And Sales (TAS) Tab
 */
@SuppressWarnings("serial")
public class TimeSalesTab2
    extends WintabTab
    implements WindowTab {

    @Override
    public FontType getFontType() {
        return FontType.TIME_SALES;
    }

    private final TapeContainer  tapeTable;

    /**
     * Null until initializeFrame adds it to the title bar; with modeFlag 0, refreshLayout updates
     * it only once it is set.
     */
    private TitleBarItem   classicStyle;

    /**
     * Column width total last seen by resizeFrame, first taken at the end of the constructor;
     * resizing only reacts to growth beyond it.
     */
    private int            previousWidth;
    /**
     * Frame width not taken by columns, measured in initializeFrame: a 600-pixel frame with 520
     * pixels of columns gives 80.
     */
    private int            extraWidth;

    private WintabDisplay sizeListener;

    /**
     * Kept in fields so destroy removes the same listener instances that the constructor added.
     */
    private final WintabStatusListener        permissionListener = new SlotInfo(this);
    private final NavigationListener          navigationListener = new FilterStateListener(this);

    private TimeSalesTab getTapeContent() {
        return (TimeSalesTab)getContext();
    }

    @Override
    public TraderConfig getConfig() {
        return getContext().getTraderConfig();
    }

    @Override
    public ButtonConfig getTheme() {
        return IconResources.TAPE_BUTTONS;
    }

    @Override
    public TradeAction getActionSettings() {
        return TimeSalesConfig.getDefaultActions();
    }

    @Override
    public WintabDisplay getWintabListener() {
        // made on first use: the base constructor applies the font through it
        if (sizeListener == null) {
            sizeListener = new TapeViewAdapter(this);
        }
        return sizeListener;
    }

    public TapeContainer getTapeView() {
        return (TapeContainer)getView();
    }

    /**
     * Constructor
     * 
     * @param context the tape content shown by this tab
     */
    public TimeSalesTab2( TimeSalesTab context ) {
        // The view is built from the content before the base constructor runs. It is then set as
        // this tab's view and refreshed once content and tab are linked.
        tapeTable = new TapeContainer(context);
        super(context);
        context.setTabable(this);
        setView(tapeTable);
        tapeTable.refresh();
        context.getModel().addStatusListener(permissionListener);

        context.getNavigationModel().addListener(navigationListener);

        context.getSelectionProvider().registerObserver(WindowGroupManager.getInstance());
        WindowGroupManager.getInstance().registerObserver(this);
        // Seeded last, so the first resizeFrame compares against the starting column widths.
        previousWidth = computeColumnsWidth();
    }

    @Override
    public void showWindow( boolean frameVisible ) {
        //Read settings first
        onActiveConfigurationDataChanged();

        // Built after settings are read, so the saved-size check in prepareWindow sees the current
        // configuration.
        TabModel frame = prepareWindow(frameVisible);

        initializeFrame(frame);
        frame.setVisible(true);
        frame.toFront();
        restoreFocus();
    }

    private TabModel prepareWindow( final boolean frameVisible ) {
        tapeTable.refresh();

        TabModel frame = createFrame();

        if( modeFlag == 0 ) {

            // With modeFlag 0 the frame is packed only when frameVisible is true and no saved size
            // exists; the stored layout is restored either way.
            if( frameVisible && getTapeContent().getTimeSalesConfig().getSavedSize() == null ) {
                frame.pack();
            }
            tapeTable.restoreLayout();
        }
        return frame;
    }

    @Override
    public void initializeFrame( TabModel frame ) {
        // A themed root pane gets the IBIS_BLACK scheme background; other root pane UIs are left
        // alone.
        if( modeFlag == 0 && frame.getRootPane().getUI() instanceof ThemedRootPaneUI ) {
            ((ThemedRootPaneUI)frame.getRootPane().getUI())
                .setBackgroundColor(WintabColorSchemaStyle.IBIS_BLACK.background());
        }

        frame.setDecorated(true, false);

        // The contract box is wrapped in a blank indicator panel that becomes the frame header;
        // its spacer-wrapped form becomes the focus component.
        ContractComboBox contract = getTapeContent().getHeader().getContractBox();
        JPanel hdrP = ContractComboBox.createBlankIndicator((Component) contract);
        hdrP.putClientProperty("__NO_RESIZE__", sharedLock);

        setFocusComponent(ContractComboBox.addSpacers(hdrP));
        frame.setHeaderPanel(hdrP);

        // Kept in classicStyle so refreshLayout can update this title bar item later.
        classicStyle = new TapeDialogWindow(this, frame, false);
        classicStyle.setText("Classic");
        frame.getTitleBar().addItem(classicStyle);

        frame.getTitleBar().refresh();

        // Fired only after the header and title bar are installed.
        getTapeContent().getTapeModel().fireEvent(Type.WINDOW_CONTAINER);

        ChartSource ca = getTapeContent().getTapeModel().getChartSource();

        // With modeFlag 0 and options enabled, a missing or empty chart source sets the contract
        // editor id to NULL.
        if( modeFlag == 0 && getContext().getOptions().isEnabled() ) {

            if( ca == null || ca.isEmpty() ) {
                contract.setEditorId(veldaren.contract.ContractEditor.ID.NULL);
            }
        }

        // Measured last, once the header and title bar are in place; resizeFrame adds this margin
        // to the column total.
        extraWidth = frame.getWidth() - computeColumnsWidth();
    }

    /**
     * With modeFlag 0 the title is empty unless the chart source exists and is non-empty. A
     * contract gives its label, a dash and the time-and-sales text, plus a space and the filter
     * text when that is non-empty. Without a contract, a non-null spread gives its name and the
     * same suffix; otherwise the title stays empty.
     */
    private String buildWindowTitle() {
        String ret = "";
        ChartSource ca = getTapeContent().getTapeModel().getChartSource();
        if( modeFlag != 0 || ca != null ) {

            if( modeFlag != 0 || !ca.isEmpty() ) {

                Contract2 contract = ca.get( ChartSourceKey.CONTRACT);
                if( modeFlag != 0 || !Contract2.isNull( contract) ) {

                    String symbol = TwsChartSettings.buildContractLabel(contract).toString();

                    StringBuilder title = new StringBuilder(symbol);
                    title.append(" - ").append(LabelKeys.TIME_SALES.getText());

                    String filter = buildFilterText();
                    if( modeFlag != 0 || ArrayUtils.notEmpty(filter) ) {

                        title.append(" ").append(filter);
                    }

                    return title.toString();
                }

                CustomSpread spread = ca.get( ChartSourceKey.SPREAD);
                if( !CustomSpread.isNull( spread) ) {

                    StringBuilder title = new StringBuilder(spread.getName2());
                    title.append(" - ").append(LabelKeys.TIME_SALES.getText());
                    ret = title.toString();
                }
            }
        }

        return ret;
    }

    /**
     * Returns text only when navigation is a FilterNavigationState and, with modeFlag 0, the chart
     * source's filter parameters report filtering. Only-blocks takes precedence over
     * exclude-blocks, and a filter with neither action gives an empty string.
     */
    private String buildFilterText() {
        String ret = "";
        ChartSource ca = getTapeContent().getTapeModel().getChartSource();
        if( modeFlag != 0 || ca != null ) {

            if( !ca.isEmpty() ) {

                NavigationState na = getTapeContent().getNavigationModel();
                boolean filtered = na instanceof FilterNavigationState;
                if( modeFlag == 0 ) {
                    filtered = filtered && TapeFilterParameters.isFiltered( ca);
                }

                if( filtered ) {

                    StringBuilder text = new StringBuilder();
                    if( ((FilterNavigationState)na)
                            .getActions().contains( TapeFilterActionType.FILTER_ONLY_BLOCKS ) ) {

                        text.append(LabelKeys.ONLY_BLOCKS.getText());
                    } else if( ((FilterNavigationState)na)
                                   .getActions().contains( TapeFilterActionType.FILTER_EXCLUDE_BLOCKS )) {

                        text.append(LabelKeys.EXCLUDE_BLOCKS.getText());
                    }

                    ret = text.toString();
                }
            }
        }

        return ret;
    }

    @Override
    public TabModel createFrame() {
        return getClient().getWindowManager().getFrameFactory().createFrame( getAdapter());
    }

    @Override
    protected void updateFrame( TabModel frame, boolean dataUpdated ) {
        super.updateFrame(frame, dataUpdated);
        // The base update runs first, then the caption is set to an empty string.
        frame.setCaption("");
    }

    private void refreshLayout() {
        if( modeFlag != 0 || classicStyle != null ) {
            classicStyle.update();
        }
    }

    @Override
    public void destroy() {
        // Undoes each registration made in the constructor before the base teardown.
        getContext().getSelectionProvider().unregisterObserver(WindowGroupManager.getInstance());
        WindowGroupManager.getInstance().unregisterObserver( this );

        getTapeContent().getNavigationModel().removeListener(navigationListener);
        getContext().getModel().removeStatusListener(permissionListener);

        super.destroy();
    }

    @Override
    public void setActive( boolean b ) {
        // With modeFlag 0 the base activation runs. On activation, the stored TimeSalesContent's
        // navigation is applied to this tab, and any other content only logs a warning.
        // Deactivation, or any call with another flag, clears the stored content.
        if( modeFlag == 0 ) {
            super.setActive(b);

            if( b == true ) {
                AbstractContent content = getStoredContent();
                if( content instanceof TimeSalesContent ) {

                    new TimeSalesContentConverter(( TimeSalesContent)content).applyNavigation(this);

                } else {
                    ArrayUtils.warn("Unexpected content:" + content);
                }
                return;
            }
        }
        getStoredContent().clear();
    }

    @Override
    public void onComponentAttached( final java.awt.Component comp ) {
        DesktopMessage pcf = DesktopMessages.TAPE_COLUMN_MODE;
        // With modeFlag 0, nothing happens while the column-mode message is disabled.
        if( modeFlag == 0 ) {

            if( !pcf.isEnabled()) {
                return;
            }
            pcf = DesktopMessages.TAPE_COLUMN_MODE;
        }

        ColumnModeDialog dlg = null;

        Component win = comp;

        if( pcf.isEnabled() ) {

            // The dialog parent is the component's window, or the window of a ClientWindow's owner
            // frame. It falls back to the main frame when none is found or the found window is not
            // showing.
            if( win != null && !( win instanceof Window ) ) {
                win = SwingUtilities.getWindowAncestor(win);
            }

            if( win instanceof ClientWindow ) {
                if( ((ClientWindow)win).getOwnerFrame() != null ) {
                    win = SwingUtilities
                        .getWindowAncestor(((ClientWindow)win).getOwnerFrame());
                }
            }

            if( win == null || !win.isShowing()) {
                //Default to main window
                win = ClientApp.getMainFrame();
            }

            // Only a JFrame or JDialog can parent the dialog; anything else logs a warning and no
            // dialog is shown.
            if( win instanceof JFrame ) {
                dlg = new ColumnModeDialog((JFrame)win, pcf, pcf.getMessage());
            } else if( win instanceof JDialog ) {
                dlg = new ColumnModeDialog((JDialog)win, pcf, pcf.getMessage());
            } else {
                ArrayUtils.warn("No parent defined");
            }

            if( dlg != null ) {

                dlg.showDialog();
                TapeColumnMode config = dlg.getSelectedMode();

                // A chosen mode disables the message, so the dialog is not offered again, and is
                // stored in the config; no choice leaves both unchanged.
                if( config != null ) {

                    DesktopMessages.TAPE_COLUMN_MODE.setEnabled(false);

                    getTapeContent().getTimeSalesConfig().setColumnMode(config);
                }
            }
        }
    }

    @Override
    public void onWindowGroupChanged( final WindowGroupEvent wg ) {
        // With modeFlag 0, only null events or those whose key matches time-and-sales reach the
        // base handler; with any other flag every event is ignored.
        if( modeFlag == 0
            && ( wg == null || TimeSalesTab.matchesTimeSales(wg.getGroupKey()))) {
            super.onWindowGroupChanged( wg);
        }
    }

    private void resizeFrame() {
        TabModel frame = getFrame();
        if( frame != null ) {

            boolean resize = false;

            int width = computeColumnsWidth();
            // With modeFlag 0 the frame only grows. Three conditions are required: a known
            // previous width, wider columns, and a frame narrower than columns plus extraWidth.
            if( modeFlag != 0 || previousWidth > 0 ) {

                if( modeFlag != 0 || width > previousWidth ) {

                    if( modeFlag != 0 || frame.getWidth() < width + extraWidth ) {

                        // An unconstrained frame is resized outright; a constrained one is resized
                        // only after the user confirms in the resize dialog, and only when that
                        // message is enabled.
                        if( !FrameLayoutHelper.getInstance().isConstrained( frame ) ) {
                            resize = true;
                        } else if( DesktopMessages.TAPE_RESIZE.isEnabled() ) {

                            DesktopMessage pcf = DesktopMessages.TAPE_RESIZE;
                            if( pcf.isEnabled() ) {

                                ResizeDialog dlg = new ResizeDialog(frame, pcf, pcf.getMessage());
                                dlg.showDialog();

                                resize = dlg.isConfirmed();
                            }
                        }
                    }
                }
            }
            // Recorded whatever the outcome, so a declined resize is not asked about again for the
            // same widths.
            previousWidth = width;

            if( resize == true ) {
                Dimension curDim = frame.getSize();
                // With previous 500, columns 560, extraWidth 80 and a 600-wide frame, 600 < 640,
                // so the frame becomes 640 wide at its current height and is then kept on screen.
                frame.setSize( width + extraWidth, curDim.height);
                FrameLayoutHelper.getInstance().ensureOnScreen(frame);
            }
        }
    }

    /**
     * Sums the widths of NonEditableColumn columns, ignores the others, and gives 0 for an empty
     * list; with a nonzero modeFlag it returns 1 or 0 from the first column alone.
     */
    private int computeColumnsWidth() {
        int width = 0;
        ColumnList columns = getTapeContent().getTapeModel().getColumnModel().getColumns();
        for( IColumn column : columns ) {
             //use NonEditableColumn because it defines column width
                boolean hasWidth = column instanceof NonEditableColumn;
                if( modeFlag != 0 ) {
                    return hasWidth ? 1 : 0;
                }
                if( hasWidth ) {
                    width += ((NonEditableColumn)column).getWidth();
                }
        }
        return Math.max( 0, width );
    }

    // accessors used by the tab's helper classes
    static TimeSalesTab contentOf( TimeSalesTab2 tab ) {
        return tab.getTapeContent();
    }

    static TapeContainer tapeTableOf( TimeSalesTab2 tab ) {
        return tab.tapeTable;
    }

    static void refreshLayoutOf( TimeSalesTab2 tab ) {
        tab.refreshLayout();
    }

    static void resizeFrameOf( TimeSalesTab2 tab ) {
        tab.resizeFrame();
    }

    static String windowTitleOf( TimeSalesTab2 tab ) {
        return tab.buildWindowTitle();
    }

    static String filterTextOf( TimeSalesTab2 tab ) {
        return tab.buildFilterText();
    }
}
