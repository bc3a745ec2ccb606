package feature.configure.data_holders.layout;

/**
 * The column layout settings a component provider keeps for the settings pages (none are read yet).
 */
public class LayoutData {
}
