package valdator.roi.ejb.common;

/**
 * A transaction over everything the current thread changes in the repository: end() commits,
 * abort() rolls back. Transactions nest; only the outermost end commits.
 */
public class RoiTransactionHandler {

	public RoiTransactionHandler() {
	}

	public void begin() throws Exception {
		RoiDatabase.begin();
	}

	public void end() throws Exception {
		RoiDatabase.commit();
	}

	public void abort() throws Exception {
		RoiDatabase.rollback();
	}
}
