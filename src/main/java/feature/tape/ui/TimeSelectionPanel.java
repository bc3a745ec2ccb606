/*
 * Abstract bordered panel showing a scrollable list of times, with the viewport height fixed at
 * visibleRows rows. Key and mouse handlers are attached to the list, and subclasses implement
 * onTimeSelected and onCanceled. selectTime picks an entry by hour and minute and scrolls it
 * toward the middle of the view.
 */
package feature.tape.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import veldaren.plaf.UiTheme;

import jutils.TradingTime;

/**
 * Panel with a list of times to choose from.
 */
public abstract class TimeSelectionPanel extends JPanel
{
    private static final String TIME_FORMAT = "HH:mm";
    private static final String EMPTY_TIME = "99:99";
    private static final int ROW_HEIGHT = 48;

    private final TimeCellRenderer renderer = new TimeCellRenderer();
    private final JList list = new JList();
    private final JScrollPane scrollPane = new JScrollPane( list);
    private final int visibleRows;
    private final KeyListener keyHandler = new KeyHandler( this);
    private final MouseListener mouseHandler = new MouseHandler( this);

    public abstract void onTimeSelected( Date selection);
    public abstract void onCanceled();

    public TimeSelectionPanel( int visibleRows)
    {
        this.visibleRows = visibleRows;

        list.setCellRenderer( renderer);
        list.setModel( new EmptyListModel());
        list.addKeyListener( keyHandler);
        list.addMouseListener( mouseHandler);

        list.setBorder( null);

        scrollPane.setBackground( UiTheme.getInstance().getBackground());
        scrollPane.setForeground( UiTheme.getInstance().getForeground());

        setLayout( new BorderLayout());
        add( scrollPane, BorderLayout.CENTER);

        setBorder( BorderFactory.createLineBorder( Color.BLACK, 1));
    }

    @Override
    public void setFont( Font font)
    {
        super.setFont( font);
        // Called by the JPanel constructor before the fields are set
        if( renderer == null)
            return;
        renderer.setFont( font); // for measurement

        list.setFont( font); // for rendering

        // Fix the size of visible area of the list
        Dimension size = renderer.getPreferredSize();
        // E.g. a renderer 20 pixels high with visibleRows 5 gives a viewport 100 pixels tall.
        Dimension viewportSize = new Dimension( size.width, size.height*visibleRows);
        scrollPane.getViewport().setPreferredSize( viewportSize);
    }

    // Select the last time that is not later than the requested one
    public void selectTime( Calendar selectedTime)
    {
        int selectedIndex = -1;

        TradingTime jcal = new TradingTime();
        // Minutes since midnight, ignoring date and seconds: 14:30 becomes 870.
        int durationRequest = selectedTime.get( Calendar.HOUR_OF_DAY) * 60 + selectedTime.get( Calendar.MINUTE);
        for( int i = 0; i < list.getModel().getSize(); i++)
        {
            // Every model element must be a Date.
            jcal.setTime( (Date)list.getModel().getElementAt( i));
            int duration = jcal.get( Calendar.HOUR_OF_DAY)*60 + jcal.get( Calendar.MINUTE);
            if( duration > durationRequest)
            {
                // Steps back from the first later entry, clamped to 0: with 09:30, 10:00 and
                // 10:30, a request for 10:15 selects index 1 and 09:00 selects index 0.
                selectedIndex = Math.max( i-1, 0);
                break;
            }
        }

        // When no entry is later, the last entry is chosen; an empty model gives -1.
        if( selectedIndex == -1)
            selectedIndex = list.getModel().getSize()-1;

        list.setSelectedIndex( selectedIndex);
        scrollToIndex( selectedIndex);
    }

    private void scrollToIndex( int listIndex)
    {
        // Asks for visibleRows/2 rows on each side, e.g. index 10 with 5 rows asks for 8 through
        // 12.
        int startIndex = listIndex-visibleRows/2;
        int endIndex = listIndex+visibleRows/2;
        Rectangle editorBounds = list.getCellBounds( startIndex, endIndex);
        // getCellBounds returns null when the lower index is outside the list, e.g. -1 for index
        // 1, and then nothing scrolls.
        if( editorBounds != null)
            scrollPane.getViewport().scrollRectToVisible(editorBounds);
    }
}
