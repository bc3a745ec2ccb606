/*
 * Holds an execution report's account id and code, both fixed at construction.
 */
package talrenex;

/** The account an execution report belongs to: its id on the server and its code. */
public class ExecAccount {
	private final long id;
	private final String code;

	public ExecAccount( long id, String code) {
		this.id = id;
		this.code = code;
	}

	public long getId() {
		return id;
	}

	public String getCode() {
		return code;
	}
}
