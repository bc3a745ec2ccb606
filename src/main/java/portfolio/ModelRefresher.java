/*
 * Bridges server model notifications to a view. onModels posts a ModelSetRefreshTask, holding this
 * refresher and the model set, to the Swing event queue, and the task reaches the view through
 * accessView. The account argument is not passed on.
 */
package portfolio;

import java.util.Set;

import javax.swing.SwingUtilities;

import jalrotor.models.ModelsListener;

/**
 * Hands the investment models the server named for an account to a view, on the Swing thread.
 */
public class ModelRefresher implements ModelsListener {

    /** Shows a set of investment model names. */
    public interface View {
        void update(Set models);
    }

    private final View view;

    public ModelRefresher(View view) {
        this.view = view;
    }

    @Override
    public void onModels(String account, Set<String> models) {
        SwingUtilities.invokeLater(new ModelSetRefreshTask(this, models));
    }

    static View accessView(ModelRefresher refresher) {
        return refresher.view;
    }
}
