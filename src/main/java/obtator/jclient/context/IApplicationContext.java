/*
 * Interface through which code asks which user scope the running environment belongs to.
 */
package obtator.jclient.context;

/**
 * What the application knows about the place it runs in.
 */
public interface IApplicationContext {

    /** Which users a server is meant for: the public, quality assurance, or in-house use. */
    enum UserScope {
        PUBLIC,
        QA,
        INTERNAL;
    }

    UserScope getUserScope();
}
