package jalrotor.models;

/**
 * A callback told whether a request succeeded.
 */
interface BooleanCallback extends Callback<Boolean> {
}
