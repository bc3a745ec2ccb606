/*
 * Vertical column of three tape navigation buttons, ordered by the tape direction and enabled from
 * the NavigationState's rules. onNavigationEvent drives the behaviour: press and release events
 * run a delayed repeat, scroll requests briefly highlight a button, and rule or direction changes
 * rebuild the column. Repeat work uses two RepeatTask slots, a running one and a pending one, with
 * delayed steps scheduled on TaskQueue. destroy unregisters the listener and cancels the running
 * repeat.
 */
package feature.tape.ui;

import feature.tape.TapeDirection;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.NavigationModel;
import feature.tape.navigation.NavigationState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.plaf.buttons.BackwardNavigationButton;
import veldaren.plaf.buttons.ForwardNavigationButton;
import veldaren.plaf.buttons.NavigationButton;
import veldaren.plaf.buttons.NavigationDirection;
import veldaren.plaf.buttons.TopNavigationButton;

import jutils.ArrayUtils;

import obtator.jutils.thread.TaskQueue;
import obtator.trader.common.DialogCallback;

/**
 * Panel of tape navigation buttons
 */
public class TapeNavigationPanel extends JPanel implements DialogCallback
{
    /** A release within this interval after the press does not start repeating */
    private static final int DOUBLE_CLICK_MS = 500; // 0.5 sec
    /** Time showing highlighted button */
    private static final int FLASH_DELAY_MS = 300;
    /** Time before repeating starts while a button is held */
    private static final int REPEAT_DELAY_MS = 500;
    /**
     * Size handed to each navigation button's constructor.
     */
    private static final int BUTTON_SIZE = 14;
    /**
     * Height of the vertical strut placed between stacked buttons in rebuildButtons.
     */
    private static final int STRUT_HEIGHT = 3;

    // State variables
    private final NavigationState navigation;
    /**
     * Cached copy that rebuildButtons lays out from; only refresh and the constructor re-read it
     * from navigation.
     */
    private TapeDirection direction; // Top to bottom or bottom to top
    /**
     * Time of the last press in milliseconds, compared against DOUBLE_CLICK_MS on release.
     */
    private long lastClickTime;

    // Task running while mouse is held
    private RepeatTask repeatTask;
    // Task that is waiting to be started
    private RepeatTask pendingTask;

    private boolean repeating; // Set on press while the repeat delay runs
    private boolean armed; // Set while the delayed reset is scheduled
    private NavigationButton pressedButton;

    private final TopNavigationButton topButton;
    private final BackwardNavigationButton forwardButton;
    private final ForwardNavigationButton backwardButton;
    /**
     * Fixed order top, forward, backward, used to enable, tooltip and test the buttons together.
     */
    private final NavigationButton[] allButtons;

    /**
     * Scheduled REPEAT_DELAY_MS after each press to start the running repeat task.
     */
    private final Runnable repeatDelayTask = new DelayedRepeatTask();
    /**
     * Scheduled 10 ms after a RESUME event to drop the pending task unless resetPending has
     * already disarmed it.
     */
    private final Runnable flashTask = new ResetRepeatTask();
    private final NavigationListener navigationListener = new TapeNavListener(this);

    /** Starts the repeat task once the repeat delay has passed */
    private class DelayedRepeatTask implements Runnable
    {
        @Override
        public void run()
        {
            // repeatTask may have been cancelled during the delay; pendingTask is cleared either
            // way.
            if( repeatTask != null)
                repeatTask.start();

            pendingTask = null;
        }
    }

    /**
     * The buttons exist before rebuildButtons places them, and the listener is added only after
     * all state is set.
     */
    public TapeNavigationPanel( NavigationState navigation)
    {
        this.navigation = navigation;
        this.direction = navigation.getDirection();

        topButton = new TopNavigationButton( BUTTON_SIZE);
        forwardButton = new BackwardNavigationButton( BUTTON_SIZE);
        backwardButton = new ForwardNavigationButton( BUTTON_SIZE);

        allButtons = new NavigationButton[] { topButton, forwardButton, backwardButton};

        for( NavigationButton button : allButtons)
            button.addActionListener( new ButtonActionListener( button));

        setOpaque( false);
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));

        rebuildButtons();

        this.navigation.addListener(navigationListener);
    }

    @Override
    public void destroy()
    {
        navigation.removeListener( navigationListener);
        cancelRepeat();
    }

    private void cancelRepeat()
    {
        // Does nothing when no task is running, so repeated calls are harmless.
        if( repeatTask == null)
            return;
        repeatTask.dispose();
        repeatTask = null;
    }

    private void cancelPending()
    {
        if( pendingTask == null)
            return;
        pendingTask.dispose();
        pendingTask = null;
    }

    /** Flash the button for a brief moment */
    private class FlashButtonTask implements Runnable
    {
        NavigationButton button;

        FlashButtonTask( NavigationButton button)
        {
            this.button = button;
        }
        @Override
        public void run()
        {
            button.setHighlighted( false);
            button.repaint();
        }
    }

    private class ButtonActionListener implements ActionListener
    {
        NavigationButton button;

        ButtonActionListener( NavigationButton button)
        {
            this.button = button;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
        }
    }

    private NavigationDirection getScrollDirection()
    {
        return ((NavigationModel) navigation).getScrollDirection();
    }

    private void flashButton(NavigationButton button)
    {
        button.setHighlighted( true);
        button.repaint();

        // FlashButtonTask clears the highlight FLASH_DELAY_MS (300 ms) later.
        TaskQueue.schedule( FLASH_DELAY_MS, new FlashButtonTask( button));
    }

    /** Starts the pending task unless a task for the same direction is already running */
    private void resetPending()
    {
        // Clearing armed first stops a ResetRepeatTask still queued from RESUME from dropping the
        // pending task.
        armed = false;
        if( pendingTask == null)
            return;

        // A running task in the same direction means the pending one is skipped instead of run
        // twice; any other case starts it.
        if( repeatTask != null && repeatTask.getDirection() == pendingTask.getDirection() && repeatTask.isRunning())
        {
            pendingTask.skip();
            return;
        }
        pendingTask.start();
    }

    /** Drops the pending task if the reset is still armed */
    private class ResetRepeatTask implements Runnable
    {
        @Override
        public void run()
        {
            // armed is still true only if no RESUME_NOW arrived within the 10 ms window.
            if( armed)
                cancelPending();
        }
    }

    public void refresh()
    {
        direction = navigation.getDirection();
        rebuildButtons();
        // Needed because rebuildButtons replaced the children; without it the old layout would
        // stay.
        revalidate();
    }

    private void rebuildButtons()
    {
        // All children, struts included, are dropped and re-added, so the method can run any
        // number of times.
        removeAll();
        final int strutWidth = STRUT_HEIGHT;

        topButton.setDirection( NavigationDirection.TO_THE_TOP);
        if( direction == TapeDirection.TOP_TO_BOTTOM)
        {
            topButton.setIndex( 1);

            forwardButton.setDirection( NavigationDirection.FORWARD);
            backwardButton.setDirection( NavigationDirection.BACKWARD);
            add( topButton);
            add( Box.createVerticalStrut( strutWidth));
            add( forwardButton);
            add( Box.createVerticalStrut( strutWidth));
            add( backwardButton);
            add( Box.createVerticalGlue());
        }
        else if( direction == TapeDirection.BOTTOM_TO_TOP)
        {
            // Reversed order: the top button goes last, and forwardButton and backwardButton swap
            // directions relative to TOP_TO_BOTTOM.
            topButton.setIndex( 5);
            forwardButton.setDirection( NavigationDirection.BACKWARD);
            backwardButton.setDirection( NavigationDirection.FORWARD);
            add( forwardButton);
            add( Box.createVerticalStrut( strutWidth));
            add( backwardButton);
            add( Box.createVerticalStrut( strutWidth));
            add( topButton);
            add( Box.createVerticalGlue());
        }
        else
            ArrayUtils.reportError("Unexpected direction:" + direction);

        // Must follow the direction assignments above, because each button is enabled by its
        // current direction.
        for( NavigationButton button : allButtons)
            button.setEnabled( navigation.isAllowed( button.getDirection()));

        // Stop repeating when no button can act or a limit is reached
        if( allButtonsDisabled())
            cancelRepeat();
        else if( isAtLimit())
            cancelRepeat();

        for( NavigationButton button : allButtons)
            button.setToolTipText( navigation.getTooltip( button.getDirection()));
    }

    /**
     * Stops at the first enabled button; returns true only when none is enabled.
     */
    private boolean allButtonsDisabled()
    {
        boolean allDisabled = true;
        for( NavigationButton button : allButtons)
        {
            if( button.isEnabled())
            {
                allDisabled = false;
                break;
            }
        }
        return allDisabled;
    }

    /** Reacts to navigation events of the tape */
    public void onNavigationEvent( NavigationEvent event)
    {
        switch( event.getType())
        {
            case BUTTON_RELEASED:
            {
                // Released before the repeat delay has passed
                long elapsed = System.currentTimeMillis() - lastClickTime;
                // E.g. press at 0 and release at 200 ms: 200 < 500, so only repeating is cleared;
                // a release at 700 ms stops the repeat task instead.
                if( elapsed < DOUBLE_CLICK_MS)
                {
                    repeating = false;
                    return;
                }
                if( repeatTask != null)
                    repeatTask.stop();
                return;
            }

            case SUSPEND:
                cancelRepeat();
                return;

            case BUTTON_PRESSED:
                // BUTTON_RELEASED does not cancel this delayed start; DelayedRepeatTask only
                // checks whether repeatTask exists.
                TaskQueue.schedule( REPEAT_DELAY_MS, repeatDelayTask);
                lastClickTime = System.currentTimeMillis();
                repeating = true;
                return;

            case REPEAT_NOW:
                // Starts the repeat at once, without waiting for REPEAT_DELAY_MS.
                repeating = false;
                if( repeatTask != null)
                    repeatTask.start();
                return;

            case REQUEST_SCROLL_BACKWARD:
            {
                // A backward request flashes backwardButton in TOP_TO_BOTTOM and forwardButton
                // otherwise, mirroring the swap in rebuildButtons.
                NavigationButton button = direction == TapeDirection.TOP_TO_BOTTOM ? backwardButton : forwardButton;
                flashButton( button);
                return;
            }

            case REQUEST_SCROLL_FORWARD:
            {
                NavigationButton button = direction == TapeDirection.TOP_TO_BOTTOM ? forwardButton : backwardButton;
                flashButton( button);
                return;
            }

            case NAVIGATION_RULES:
            case DIRECTION:
                refresh();
                return;

            case RESUME:
                // Arms a delayed drop of the pending task; a RESUME_NOW within 10 ms disarms it
                // and starts the task instead.
                armed = true;
                TaskQueue.schedule( 10, flashTask);
                return;

            case RESUME_NOW:
                resetPending();
                return;

            default:
                return;
        }
    }

    private NavigationDirection getDirectionRequest()
    {
        return ((NavigationModel) navigation).getRequestedDirection();
    }

    /**
     * Requires navigation to be a NavigationModel; otherwise the cast throws ClassCastException.
     */
    private boolean isAtLimit()
    {
        return ((NavigationModel) navigation).isAtLimit();
    }

    private int getLevel()
    {
        return ((NavigationModel) navigation).getLevel();
    }
}
