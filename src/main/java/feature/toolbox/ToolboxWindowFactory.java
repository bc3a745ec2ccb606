package feature.toolbox;

/**
 * The kind of factory that makes the toolbox window; a workspace slot names it to get the
 * toolbox.
 */
public abstract class ToolboxWindowFactory {
}
