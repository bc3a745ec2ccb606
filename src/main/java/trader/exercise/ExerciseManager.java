package trader.exercise;

import trader.common.factory.FeatureTab;

/**
 * The option exercise feature as the application's components hold it
 * (ApplicationComponents.getExercise()).
 */
public interface ExerciseManager extends FeatureTab
{
}
