/*
 * Swing transfer handler that drags tabs between tab frames. On export it takes the tab under the
 * mouse, or else the selected tab, and wraps it with its source frame in a TabTransferable. When
 * no target took the drop it tears the tab off; otherwise it tells the frame the tab left. On
 * import it reads the drop point from DragTracker and either reorders the tab within the same
 * frame or moves it from the source frame when settings and the target allow. The static
 * dragAccepted flag links export, import and completion.
 */
package trader.tab;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.ClientApp;

import jutils.ArrayUtils;
import jutils.DragTracker;

public class TabTransferHandler extends TransferHandler
{

    public TabModel getFrame()
    {
        return frame;
    }

    public DataFlavor getFlavor()
    {
        return flavor;
    }

    public TabTransferHandler(TabModel model, DataFlavor dataFlavor)
    {
        flavor = dataFlavor;
        frame = model;
    }

    public void exportAsDrag(JComponent component, InputEvent e, int i)
    {
        // The triggering event is kept so createTransferable can find the tab under the pointer;
        // exportDone clears it.
        event = e;
        super.exportAsDrag(component, e, i);
    }

    protected Transferable createTransferable(JComponent source)
    {
        // The drop side reads the drag's pointer from the tracker, which must follow the drags.
        DragTracker.listen();
        TabPanel tab = frame.getSelectedTab();
        // Only for the tab-drag flavor with a mouse event does the tab under the pointer replace
        // the selected tab; a point off every tab cancels the drag.
        if(flavor == TabTransferable.TAB_DRAG_FLAVOR && (event instanceof MouseEvent))
        {
            Component component = (Component)event.getSource();
            // The mouse point is in the event source's coordinates, so it is converted to the tab
            // pane's before the index lookup.
            Point point = SwingUtilities.convertPoint(component, ((MouseEvent)event).getPoint(), frame.getTabPane());
            int i = frame.getTabPane().indexAtLocation(point.x, point.y);
            // indexAtLocation gives -1 when the point is off every tab. With 3 tabs, index -1 or 3
            // both yield null and no transfer.
            if(i >= 0 && i < frame.getTabCount())
                tab = frame.getTab(i);
            else
                tab = null;
        }
        if(tab == null)
            return null;
        boolean draggable = tab.isDraggable();
        if(!draggable)
            return null;
        // Marks a real drag so exportDone runs its tear-off or export step; this is the one place
        // that sets it true.
        dragAccepted = draggable;
        return new TabTransferable(frame, tab, flavor);
    }

    protected void exportDone(JComponent component, Transferable transferable, int i)
    {
        try
        {
            event = null;
            // When nothing was exported, or an in-frame move already cleared the flag, completion
            // does nothing.
            if(!dragAccepted)
                return;
            dragAccepted = false;
            // Action 0 is TransferHandler.NONE, meaning no target took the tab; tearOffTab then
            // runs only when settings allow tab transfer.
            if(i == 0)
            {
                if(ClientApp.getInstance().getSettings().getTabSettings().allowsTabTransfer())
                    frame.tearOffTab();
                return;
            }
            // The drop landed elsewhere, so the source frame is told which tab left.
            TabTransferable tabTransferable = (TabTransferable)transferable.getTransferData(TabTransferable.TAB_FLAVOR);
            frame.onTabExported(tabTransferable.getTab());
        }
        catch(Exception e)
        {
            // Failures, such as an unsupported flavor, are logged and not rethrown.
            ArrayUtils.logError("Error", e);
        }
    }

    public int getSourceActions(JComponent component)
    {
        // 3 is TransferHandler.COPY_OR_MOVE.
        return 3;
    }

    public boolean canImport(JComponent component, DataFlavor flavors[])
    {
        for(int i = 0; i < flavors.length; i++)
        {
            // Flavors are compared by human-presentable name rather than DataFlavor equality, so
            // any flavor with the same name is accepted.
            boolean matches = ArrayUtils.safeEquals(flavors[i].getHumanPresentableName(), flavor.getHumanPresentableName());
            if(matches)
                return true;
        }

        return false;
    }

    public boolean importData(JComponent component, Transferable transferable)
    {
        // Without a tracked drag there is no drop point, so the import is refused.
        if(DragTracker.getCurrent() == null)
            return false;
        return importTab(component, transferable, DragTracker.getCurrent().getLocation());
    }

    public boolean importTab(JComponent component, Transferable transferable, Point point)
    {
        try
        {
            TabTransferable tabTransferable = (TabTransferable)transferable.getTransferData(flavor);
            TabModel source = tabTransferable.getSourceFrame();
            TabPanel tab = tabTransferable.getTab();
            // A drop on the frame that started the drag only reorders the tab. Clearing the flag
            // stops exportDone from treating it as an export.
            if(source == frame)
            {
                frame.moveTab(tab, component, point);
                dragAccepted = false;
                return true;
            }
            // A move between frames needs the tab-transfer setting and the target's consent. The
            // tab is removed from the source before it is inserted.
            boolean allowed = ClientApp.getInstance().getSettings().getTabSettings().allowsTabTransfer();
            if(!allowed)
                return false;
            allowed = frame.canAccept(tab);
            if(!allowed)
                return false;
            source.removeTab(tab);
            frame.insertTab(tab, component, point);
            return true;
        }
        catch(Exception e)
        {
            // Errors are reported and the import returns false.
            ArrayUtils.reportError("Error", e);
        }
        return false;
    }

    private TabModel frame;
    private DataFlavor flavor;
    private InputEvent event;
    /**
     * Static, so one flag is shared by every handler instance; this lets the target's importTab
     * clear it before the source's exportDone reads it.
     */
    private static boolean dragAccepted;
}
