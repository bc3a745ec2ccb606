/*
 * An eager singleton: the instance is created when the class loads, and getInstance always returns
 * that instance.
 */
package feature.company;

/**
 * The company features of the session, one for the program.
 */
public final class CompanyManager {

	private static final CompanyManager INSTANCE = new CompanyManager();

	private CompanyManager() {
	}

	public static CompanyManager getInstance() {
		return INSTANCE;
	}
}
