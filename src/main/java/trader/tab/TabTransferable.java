/*
 * Carries a dragged tab and its source frame between drop targets in one JVM. The transferable
 * itself is the data of every flavor, so a receiver casts it back and reads getTab and
 * getSourceFrame. Each instance has its own flavor plus TAB_FLAVOR.
 */
package trader.tab;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A tab being dragged: the tab and the frame it comes from. The data of every flavor it supports
 * is the transferable itself.
 */
public class TabTransferable implements Transferable {

    /**
     * Both flavors share this JVM-local MIME type and differ only in their presentable names,
     * which is why the methods below compare flavors by identity.
     */
    private static final String MIME_TYPE = DataFlavor.javaJVMLocalObjectMimeType + ";class=" + TabTransferable.class.getName();

    /** A tab moved between frames. */
    public static final DataFlavor TAB_FLAVOR = new DataFlavor(MIME_TYPE, "Tab");

    /** A tab dragged by the mouse from the tab strip. */
    public static final DataFlavor TAB_DRAG_FLAVOR = new DataFlavor(MIME_TYPE, "Tab drag");

    private final TabModel sourceFrame;
    private final TabPanel tab;
    private final DataFlavor flavor;

    public TabTransferable(TabModel sourceFrame, TabPanel tab, DataFlavor flavor) {
        this.sourceFrame = sourceFrame;
        this.tab = tab;
        this.flavor = flavor;
    }

    public TabModel getSourceFrame() {
        return this.sourceFrame;
    }

    public TabPanel getTab() {
        return this.tab;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // Preferred flavor first: made with TAB_DRAG_FLAVOR it offers {TAB_DRAG_FLAVOR,
        // TAB_FLAVOR}; made with TAB_FLAVOR it offers only that one, with no duplicate.
        return this.flavor == TAB_FLAVOR ? new DataFlavor[] { TAB_FLAVOR } : new DataFlavor[] { this.flavor, TAB_FLAVOR };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor candidate) {
        return candidate == this.flavor || candidate == TAB_FLAVOR;
    }

    @Override
    public Object getTransferData(DataFlavor candidate) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(candidate)) {
            throw new UnsupportedFlavorException(candidate);
        }
        return this;
    }
}
