package feature.customspread;

/** A parsed spread formula that a factory turns into a value of its own kind. */
public interface RuntimeFlags2 {

    <T> T evaluate(SpreadFactory<T> factory);
}
