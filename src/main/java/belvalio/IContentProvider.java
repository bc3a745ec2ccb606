package belvalio;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface IContentProvider {
    public AbstractContent getContent();
}
