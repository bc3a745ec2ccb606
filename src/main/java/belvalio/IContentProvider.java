package belvalio;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface IContentProvider {
    public AbstractContent getContent();

    /** The settings the content's tables keep with it (sorting...), by key. */
    default java.util.Map<String, Object> settingsStore() {
        return getContent().getSettingsStore();
    }
}
