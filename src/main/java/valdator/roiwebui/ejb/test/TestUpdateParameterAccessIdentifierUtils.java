/*
 * Connects as the configured system user and, inside a single transaction, creates the ACL for
 * every object returned by a lookup on the ParameterAccessIdentifierClientBean class. main builds
 * the credentials and session, test wraps the work in begin/end of a RoiTransactionHandler, and
 * update does the lookup and calls ParameterAccessIdentifierUtils.createAclForIdentifier on each
 * hit.
 */
package valdator.roiwebui.ejb.test;

import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.SuperObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBean;
import valdator.roiwebui.ejb.common.ParameterAccessIdentifierUtils;

public class TestUpdateParameterAccessIdentifierUtils {

	private SessionController sessionController;

	public TestUpdateParameterAccessIdentifierUtils(
			SessionController sessionController) {
		super();
		this.sessionController = sessionController;
	}

	public void test() throws Exception {
		RoiTransactionHandler rth = null;
		try {
			rth = new RoiTransactionHandler();
			// rth is nulled only after end() succeeds, so the finally block aborts exactly when
			// begin, update or end threw; abort errors are swallowed so the original exception
			// still propagates.
			rth.begin();
			update(sessionController);
			rth.end();
			rth = null;
		} finally {
			if (rth != null) {
				try {
					rth.abort();
					rth = null;
				} catch (Exception e1) {
				}
			}
		}
	}

	/**
	 * Erstellt die ACL für jeden vorhandenen ParameterAccessIdentifierClientBean
	 * 
	 * @param sessionController
	 *            die Session, über die gesucht und aktualisiert wird
	 */
	private void update(SessionController sessionController) throws Exception {
		// A null result means nothing is updated; one utils instance is shared across all
		// identifiers.
		SuperObjectClientBean[] objects = sessionController.getSuperObjectByAttribute(sessionController, GlobalObjectClientBean.NAME_ATTRIBUTE, null, false, sessionController
				.getClassObject(ParameterAccessIdentifierClientBean.CLASS_NAME));
		if (objects != null) {
			ParameterAccessIdentifierUtils utils = new ParameterAccessIdentifierUtils(sessionController);
			int len = objects.length;
			for (int i = 0; i < len; i++) {
				// Objects of any other type are skipped instead of failing the cast.
				if (objects[i] instanceof ParameterAccessIdentifierClientBean) {
					ParameterAccessIdentifierClientBean identifiere = (ParameterAccessIdentifierClientBean) objects[i];
					utils.createAclForIdentifier(identifiere);
				}
			}
		}
	}

	public static void main(final String[] args) {
		try {
			final RoiProperties rp = new RoiProperties();
			final CredentialObject credential = new CredentialObject();
			credential.setUserName(rp.getRoiSystemUser());
			credential.setPassWord(rp.getRoiSystemPassword());
			credential.setModulInfo("TestUpdateParameterAccessIdentifierUtils");
			final SessionController sessionController = SessionController.connect(credential);
			final TestUpdateParameterAccessIdentifierUtils testUpdateParameterAccessIdentifierUtils = new TestUpdateParameterAccessIdentifierUtils(sessionController);
			testUpdateParameterAccessIdentifierUtils.test();
		} catch (Exception e) {
			// The end message below prints whether the run succeeded or failed.
			e.printStackTrace(System.err);
		}
		System.err.println("Programm ende");
	}
}
