package torlerel;

/**
 * A tab whose rows request generic ticks; each tag makes a handler for it (AbstractTorleRelTag.createHandler).
 */
public interface ScannerTab
{
}
