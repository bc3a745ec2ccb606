/*
 * A flow-laid button bar that mirrors a ButtonsMgr's buttons. When the panel is added to a
 * displayable hierarchy it subscribes to the manager and builds its buttons the first time; any
 * change from the manager then rebuilds them all, and removal unsubscribes. Each button shows its
 * hotkey action's title and description, takes optional colours from its presentation, and
 * performs the action on click. Subclasses choose the font type and react to rebuilds through
 * onButtonsChanged.
 */
package trader.common.buttons;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.font.FontType;

import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import jutils.ArrayUtils;

import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;

/**
 * The button bar of a trading window: one button for each configurable button of the window's
 * config, in their order, each running its hotkey action on the window's selection. The bar lays
 * its buttons out again whenever the config's buttons are applied (ButtonsMgr.apply).
 */
public abstract class ButtonsPanelBase extends JPanel {
    private static final long serialVersionUID = 1L;

    private final TraderConfig config;
    private final ButtonsMgr buttonsMgr;
    private final List<JButton> buttonList = new ArrayList<JButton>();
    /**
     * Kept in a field so removeNotify removes the same listener instance that addNotify added.
     */
    private final ChangeListener layoutListener = new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent e) {
            rebuild();
        }
    };
    /**
     * The wanted visibility is kept apart from Swing's visible flag, so addNotify can reapply it
     * after the first build.
     */
    private boolean shown = true;
    /**
     * Set by the first rebuild, so later addNotify calls keep the existing buttons instead of
     * building them again.
     */
    private boolean built;

    protected ButtonsPanelBase(TraderConfig config, ButtonsMgr buttonsMgr) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 2));
        this.config = config;
        this.buttonsMgr = buttonsMgr;
    }

    /** The config of the window the bar belongs to. */
    public TraderConfig getConfig() {
        return config;
    }

    /** The font type of the window the bar belongs to. */
    protected FontType getFontType() {
        return FontType.GLOBAL;
    }

    /** The font type the buttons are drawn in; the window's unless a bar says otherwise. */
    protected FontType getButtonFontType() {
        return getFontType();
    }

    /** The buttons now on the bar, in order. */
    protected List<JButton> getButtonList() {
        return buttonList;
    }

    protected boolean isButtonPanelShown() {
        return shown;
    }

    /** Shows or hides the bar. */
    protected void setButtonPanelShown(boolean visible) {
        shown = visible;
        // Revalidating after the visibility change lets the parent lay itself out again with or
        // without the bar.
        setVisible(visible);
        revalidate();
    }

    /** Called after the buttons were made anew. */
    protected void onButtonsChanged() {
        revalidate();
        repaint();
    }

    // The buttons are made once the bar is in a window, when the subclass is complete.
    @Override
    public void addNotify() {
        super.addNotify();
        // The listener is added on every addNotify and removed on every removeNotify, so the bar
        // follows the manager only while it is displayable.
        buttonsMgr.addChangeListener(layoutListener);
        if (!built) {
            // rebuild calls getButtonFontType, which a subclass may override to use its own
            // fields; those fields are set only after this class's constructor returns.
            rebuild();
            setVisible(isButtonPanelShown());
        }
    }

    @Override
    public void removeNotify() {
        buttonsMgr.removeChangeListener(layoutListener);
        super.removeNotify();
    }

    private void rebuild() {
        built = true;
        // All buttons are removed and made anew, so the bar holds exactly the manager's buttons in
        // the manager's order. For example, going from three configured buttons to two leaves two.
        removeAll();
        buttonList.clear();
        // The font is looked up once per rebuild, so a font change shows only after the next
        // rebuild.
        Font font = getButtonFontType().font();
        for (ConfigurableButton item : buttonsMgr.getButtons()) {
            JButton button = createButton(item);
            button.setFont(font);
            buttonList.add(button);
            add(button);
        }
        onButtonsChanged();
    }

    private JButton createButton(ConfigurableButton item) {
        final HotkeyAction action = item.getAction();
        final JButton button = new JButton(action.getTitle());
        button.setToolTipText(action.getDescription());
        button.setFocusable(false);
        ConfigurablePresentation look = item.getPresentation();
        if (look != null) {
            // A null colour leaves the look-and-feel default, and an item with no presentation
            // keeps both defaults.
            if (look.getBackground() != null)
                button.setBackground(look.getBackground());
            if (look.getForeground() != null)
                button.setForeground(look.getForeground());
        }
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // The button is passed to the action as its source. A HotkeyException is
                    // handed to ArrayUtils.showError with the button and the message and goes no
                    // further.
                    action.perform(ClientApp.getInstance(), button);
                } catch (HotkeyException ex) {
                    ArrayUtils.showError(button, ex.getMessage());
                }
            }
        });
        return button;
    }
}
