package valdator.roiprotocols.smb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.RoiTransactionHandler;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;
import valdator.roiprotocols.autoupdate.smb.UpdateApplicationSMBVersion_1_1_1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import jcifs.Config;
import jcifs.UniAddress;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbSession;

import org.junit.Test;

/**
 * Jcifs logs on to the stand-in listener (settings from the SMB update's MetaDb entries)
 * as a repository user; a wrong password and a second user on the same connection are refused.
 */
public class SmbAuthenticatorTest {

	@Test
	public void jcifsLogsOnAndIsRefused() throws Throwable {
		RoiTestDatabase.fresh("roi_test_smb");
		SessionController sc = RoiTestDatabase.connectSystemUser();
		user(sc, "alice", "secret");
		user(sc, "bob", "pw");
		String deployPath = new RoiProperties().getDeployPath();
		System.setProperty("jboss.server.home.dir", new File(deployPath).getAbsoluteFile().getParent());
		RoiTransactionHandler rth = new RoiTransactionHandler();
		rth.begin();
		new UpdateApplicationSMBVersion_1_1_1().runUpdate(sc, deployPath);
		rth.end();

		SmbListener listener = new SmbListener(sc.getMetaDbInstance(), 0);
		new Thread(listener).start();
		Config.setProperty("jcifs.smb.client.disablePlainTextPasswords", "false");
		UniAddress address = UniAddress.getByName("127.0.0.1");
		int port = listener.getPort();

		// ERRSRV/ERRerror (class 2, code 1), which jcifs reports as this status
		int refused = refused(address, port, "alice", "wrong");
		assertEquals(0xC0000002, refused);
		SmbSession.logon(address, port, new NtlmPasswordAuthentication("", "alice", "secret"));

		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			assertEquals(refused, refused(address, port, "bob", "pw"));
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString(), log.toString().contains("Fatal, session takeover try: bob tries to get alice"));
		listener.close();
	}

	private static int refused(UniAddress address, int port, String user, String password) {
		try {
			SmbSession.logon(address, port, new NtlmPasswordAuthentication("", user, password));
			fail("logon of " + user + " accepted");
		} catch (SmbException e) {
			// the listener closes the connection after a refused logon; jcifs reuses its transport to the
			// same address, so the next logon waits until jcifs has seen the close
			try {
				Thread.sleep(1000);
			} catch (InterruptedException interrupted) {
			}
			return e.getNtStatus();
		}
		return 0;
	}

	private static void user(SessionController sc, String name, String password) throws Exception {
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName(name);
		user.setPassWord(password);
		user.create();
	}
}
