package cybezo.settings;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach TaggedComponentPanel's
 * private constructor.
 */
class TaggedPanelAccess {
}
