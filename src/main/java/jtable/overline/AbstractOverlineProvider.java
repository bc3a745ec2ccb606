/*
 * Shared base for overline providers that ties reuse to a matching data type and disposal to the
 * overline's own dispose.
 */
package jtable.overline;

/**
 * Base of overline providers: an overline is reused only for the same data type, and disposing of
 * one disposes it.
 */
public abstract class AbstractOverlineProvider<R> implements OverlineProvider<R> {

    @Override
    public boolean canReuse(Overline overline) {
        return overline.getDataType() == getDataType();
    }

    @Override
    public void disposeOverlay(Overline overline) {
        overline.dispose();
    }
}
