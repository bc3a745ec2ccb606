package trader.common;

/** What a contract panel is shown in (the window that owns it). */
public interface PanelContext {
}
