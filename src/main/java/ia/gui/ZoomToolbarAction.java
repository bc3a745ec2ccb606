/*
 * Holds a zoom caption and hands it out as the command of an event whose source is the action
 * itself, so the callback can call setCaption. The single refresh listener, when set, pushes each
 * new caption to its button.
 */
package ia.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.page.PageToolbarAction;

import jtoolbar.ToolbarContext;
import jtoolbar.ToolbarMenuButton;

import trader.tab.TickerType;

/**
 * The click of a zoom menu button (IaGuiTools.createZoomActionMenuButton): the callback is told,
 * with this action as the source, so it can set the caption that names the zoom now in use; the
 * button shows each new caption.
 */
public class ZoomToolbarAction implements PageToolbarAction {

    private final ActionListener callback;
    /**
     * The caption before any setCaption.
     */
    private String caption = "100%";
    private ZoomRefreshListener refreshListener;

    ZoomToolbarAction(ActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void perform(ToolbarMenuButton button, TickerType type, ToolbarContext context) {
        if (callback != null) {
            // The button, type and context are ignored; only the current caption goes out.
            callback.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, caption));
        }
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        if (refreshListener != null) {
            refreshListener.onCaptionChanged(caption);
        }
    }

    /**
     * Setting a listener does not push the current caption; the button shows captions only from
     * the next setCaption on.
     */
    void setRefreshListener(ZoomRefreshListener listener) {
        this.refreshListener = listener;
    }
}
