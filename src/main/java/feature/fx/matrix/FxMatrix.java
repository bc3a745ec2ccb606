package feature.fx.matrix;

/** The FX matrix feature (ApplicationComponents gives the session's one). */
public interface FxMatrix {
}
