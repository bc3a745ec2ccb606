package jalrotor;

/**
 * The account window feature the application factory holds: registered under the name "Account";
 * the window's own calls are FeatureTab's.
 */
public class AccountFactory implements Settings2 {

    @Override
    public String getName() {
        return "Account";
    }
}
