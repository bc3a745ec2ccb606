package obtator.trader.common.document;

/**
 * The display state the windows are shown in.
 */
public interface DocumentState {

    /** Whether the dark look is in use. */
    boolean isDarkMode();
}
