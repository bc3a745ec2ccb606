package feature.toolbox;

/**
 * The application's toolbox: a window of tool buttons (ToolboxButton) for the toolbar items.
 */
public interface Toolbox {
}
