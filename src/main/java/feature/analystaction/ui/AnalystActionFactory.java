package feature.analystaction.ui;

/**
 * The analyst action windows among the application's feature windows.
 */
public class AnalystActionFactory extends AnalystActionWindowFactory implements AnalystActionPanel {
}
