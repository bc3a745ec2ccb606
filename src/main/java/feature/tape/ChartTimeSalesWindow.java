/*
 * Opens and manages frames that show a time-and-sales tape for a chart source, each frame holding
 * one TimeSalesTab2 tab. openWindow checks the contract, then finds or creates a frame through a
 * window slot. It assigns the requesting selection's window group, pushes the time zone, chart
 * source and end time into the tab's TimeSalesTab content, and shows the frame. Presentations are
 * TimeSalesTab objects built from given or default TimeSalesContent, and contentCount, which
 * counts them, decides isRefreshRequired. Most methods branch on the static
 * TapeEventObject.modeFlag shared by the tape classes.
 */
package feature.tape;

import static feature.tape.TapeEventObject.modeFlag;

import com.ib.chart.charting.rendering.ChartPresentation;

import feature.group.GroupWindow;
import feature.messages.DesktopMessages;
import feature.selector.IconRegistry;

import solleza.ChartContext;

import java.awt.Component;
import java.awt.Dimension;
import java.util.TimeZone;

import javax.swing.JFrame;

import jclient.ChartLinkedWindow;
import jclient.Contract2;
import jclient.ClientWindow;

import cybezo.histogram.MarketDataPanel;
import cybezo.settings.TimeSalesConfig;

import pelbetec.selection.SelectionGroup;

import belvalio.AbstractContent;
import belvalio.TimeSalesContent;
import belvalio.WindowGroup;
import belvalio.chart.ChartSource;
import belvalio.chart.ChartSourceKey;

import veldaren.wintab.WintabChartContent;
import veldaren.wintab.WintabContext;
import veldaren.wintab.window.WintabWindow;

import jutils.ArrayUtils;

import trader.common.WindowSlot;
import trader.common.tag.LabelKeys;
import trader.constrained.ConstrainedFrameOption;
import trader.constrained.FrameConstraints;
import trader.tab.TabModel;

/**
 * Chart Time & Sales Window
 */
@SuppressWarnings("serial")
public class ChartTimeSalesWindow
    extends WintabWindow<TimeSalesTab2>
    implements ChartLinkedWindow {
    /**
       Window Title
    */
    public static final String     TITLE           = "Chart Time Sales Window";
    /**
     * Smallest frame size, applied in configureFrame only when modeFlag is 0.
     */
    private static final Dimension MIN_SIZE        = new Dimension(215, 160);
    /**
     * Number of presentations built by createContentPresentation; it is only ever incremented.
     */
    private int                    contentCount    = 0;

    @Override
    public boolean isRefreshRequired() {
        // With modeFlag 0 a refresh is needed only when exactly one presentation exists. With any
        // other flag it is needed whenever the count is odd, so 3 gives 3 & 1 = 1 and true, while
        // 2 gives false.
        int flag = contentCount;
        if( modeFlag == 0 ) {
            flag = flag == 1 ? 1 : 0;
        }
        return (flag & 1) != 0;
    }

    @Override
    protected FrameConstraints createConstraints() {
        return null;
    }

    @Override
    protected ConstrainedFrameOption getFrameOption() {
        return ConstrainedFrameOption.REFRESH_TIME_SALES_TAPE;
    }

    @Override
    protected boolean isSingleInstance() {
        return false;
    }

    private TimeSalesConfig getConfig() {
        // Read through the current configuration on every call, so default content gets the
        // settings active at that moment.
        return getMainApp().getConfigManager().getCurrent().getSettings().getTimeSalesConfig();
    }

    /**
       Constructor
    */
    public ChartTimeSalesWindow() {
        super(TITLE, TimeSalesTab2.class, 3);
    }

    @Override
    public void onChartAttached( ChartSource ca, SelectionGroup group ) {
        getMainApp().getSelectionBar().select(IconRegistry.TIME_SALES);
        linkChart(ca, group);
    }

    @Override
    protected void configureFrame( TabModel frame,
                                   SelectionGroup group ) {
        // With modeFlag 0 the base configuration and minimum size are applied, and a null group
        // ends the call; with any other flag the group goes straight to assignWindowGroup.
        if( modeFlag == 0 ) {
            super.configureFrame(frame, group);
            frame.setMinimumSize(MIN_SIZE);
            if( group == null ) {
                return;
            }
        }
        assignWindowGroup(group, frame);
    }

    /**
     * @return presentation built from the default time and sales content
     */
    @Override
    protected WintabContext createPresentation() {
        return createContentPresentation(createDefaultContent());
    }

    private TimeSalesContent createDefaultContent() {
        TimeSalesContent content = new TimeSalesContent();
        content.setColumnSettings(getConfig().getColumnSettings());
        content.setDisplaySettings(getConfig().getDisplaySettings());
        return content;
    }

    @Override
    protected WintabContext createContentPresentation( AbstractContent content ) {
        TimeSalesTab presentation = null;
        // With modeFlag 0, TimeSalesContent is wrapped as given, and other content logs a warning
        // and falls back to the default. With any other flag default content is used. Every path
        // counts the new presentation once.
        if( modeFlag == 0 ) {
            if( content instanceof TimeSalesContent ) {
                presentation = new TimeSalesTab((TimeSalesContent)content);
                contentCount++;
                return presentation;
            }
            ArrayUtils.warn("Unexpected content:" + content + " use default instead");
        }
        presentation = new TimeSalesTab(createDefaultContent());
        contentCount++;
        return presentation;
    }

    @Override
    public JFrame openWindow(
            final ChartContext context,
            final String invokingAction,
            final Object presentation,
            final SelectionGroup requestor,
            final ChartSource ca,
            final TimeZone timeZone,
            final long startTime,
            final long _endTime,
            final long tz_delta ) {

        Contract2 contract = ca.get(ChartSourceKey.CONTRACT);
        boolean contractBl = Contract2.isNull( contract);

        // With modeFlag 0 the window is refused only for a contract that needs a feature that is
        // not enabled; with any other flag it is refused whenever a contract is present.
        if( modeFlag == 0 ) {
            if( !contractBl && contract.requiresFeature()
                && !getMainApp().getFeatures().isFeatureEnabled() ) {
                return null;
            }
        } else if( !contractBl ) {
            return null;
        }

        //Find Frame
        TabModel frame = findFrame(ca);

        // A slot is needed only when no frame already shows this chart source; with modeFlag 0 the
        // provider's slot is preferred over a newly created one.
        WindowSlot slot = null;
        if( frame == null ) {
            if( modeFlag == 0 ) {

                if( getSlotProvider().hasSlot()) {
                    slot = getSlotProvider().getSlot();
                } else {
                    slot = createSlot();
                }
            } else {
                slot = createSlot();
            }
        }

        // With modeFlag 0 a null presentation is accepted, and any other presentation must be a
        // ChartPresentation; with any other flag null is rejected too.
        if( ( modeFlag != 0 || presentation != null ) && !( presentation instanceof ChartPresentation ) ) {
            ArrayUtils.warn("Unexpected presentation:" + presentation);
            return null;
        }

        if( modeFlag == 0 ) {

            if( frame == null ){
                //Open a New Frame
                ClientWindow cell = slot.getWindow();
                // The slot's existing window is reused when it has one. configureFrame then gets a
                // null group, so only base setup and minimum size apply; the requestor's group is
                // assigned just after.
                if( cell == null ) {
                    frame = createFrame(slot, ca);
                } else {
                    frame = ( TabModel)slot.getWindow();
                }
                configureFrame(frame, null);
            }
            assignWindowGroup(requestor, frame);
        }

        // Only a frame holding exactly one TimeSalesTab2 is filled in, and its context is cast to
        // TimeSalesTab. Any other tab count logs a warning and returns null.
        if( frame.getTabCount() == 1
            && ( modeFlag != 0 || frame.getTab(0) instanceof TimeSalesTab2 ) ) {
            TimeSalesTab2 tabPanel = (TimeSalesTab2) frame.getTab(0);
            final TimeSalesTab cp = (TimeSalesTab) tabPanel.getContext();

            // Lets the tab offer its column-mode dialog, resolved from this frame, before any data
            // is set.
            tabPanel.onComponentAttached((Component) frame);

            // Time zone, chart source and end time go into the content's models before the frame
            // is shown.
            cp.getTapeModel().setTimeZone( timeZone );

            ((WintabChartContent)cp.getModel()).setChartData( ca );
            cp.getNavigationModel().setEndTime( _endTime );
            if( !frame.isShowing() ) {
                // a new window: its header and its size, as the tab's own window gets them
                tabPanel.initializeFrame( frame );
                frame.pack();
            }
            frame.setVisible( true );
            return frame;
        }
        ArrayUtils.warn("Frame created incorrectly:" + frame.getTabCount() );
        return null;
    }

    /**
     * @param group selection that requested the window
     * @param frame frame whose window group is set
     */
    private void assignWindowGroup( final SelectionGroup group, final TabModel frame ) {
        // With modeFlag 0, only a non-null group whose origin is a MarketDataPanel is handled.
        // Then one of three cases applies. A valid requester group is adopted by the frame. If
        // neither group is valid, the globally selected group goes to both frame and origin. If
        // only the frame's group is valid, the origin adopts it.
        if( modeFlag == 0 ) {

            if( group == null ) return;

            if( !( group.getOrigin() instanceof MarketDataPanel ) ) return;
        }

        if( WindowGroup.isValid( group.getWindowGroup()) ) {

            if( WindowGroup.isValid( frame.getWindowGroup())
                && frame.getWindowGroup() != group.getWindowGroup() ) {
                // Replacing a different valid group needs the user's confirmation; declining
                // leaves the frame's group unchanged.
                if( !DesktopMessages.WINDOW_GROUP_CHANGE.confirm(
                        frame, new String[]{ LabelKeys.TIME_SALES.getText(), LabelKeys.WINDOW_GROUP.getText() }) ) {
                    return;
                }
            }
            frame.setWindowGroup( group.getWindowGroup());
        } else if( !WindowGroup.isValid( frame.getWindowGroup()) ) {

            WindowGroup selectedGroup = WindowGroup.getSelected();
            if( WindowGroup.isValid(selectedGroup) && group.getOrigin() != null ) {
                frame.setWindowGroup( selectedGroup);
                group.getOrigin().setGroup( selectedGroup);
            }
        } else {
            GroupWindow origin = group.getOrigin();
            // A missing origin is only logged, leaving both groups as they were.
            if( origin == null ) {
                ArrayUtils.log("Can't set window group: unknown action origin frame");
            } else {
                group.getOrigin().setGroup( frame.getWindowGroup());
            }
        }
    }
}
