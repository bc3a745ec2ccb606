/*
 * Lets an attached popup ask whether a shown part is ready and, if not, prepare and activate it;
 * DEFAULT needs neither step.
 */
package qmor.additionalparams;

/**
 * Something shown with an attached popup that may need a step before it is shown in place: the
 * popup prepares and activates each source that is not ready yet, and resizes afterwards.
 */
public interface AttachedSource {

    /** A source with nothing to do: always ready. */
    AttachedSource DEFAULT = new AttachedSource() {
        @Override
        public boolean isReady() {
            return true;
        }

        // Nothing to prepare or activate, since isReady is always true.
        @Override
        public void prepare() {
        }

        @Override
        public void activate() {
        }
    };

    boolean isReady();

    void prepare();

    void activate();
}
