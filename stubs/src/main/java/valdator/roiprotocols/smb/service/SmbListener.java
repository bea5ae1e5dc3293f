package valdator.roiprotocols.smb.service;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;
import valdator.roiprotocols.smb.service.roi.RoiSmbSession;
import valdator.roiprotocols.smb.service.roi.ShareAccessor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * STAND-IN for the SMB server, which is not rebuilt: a plain listener (SMB over TCP, 4-byte
 * length header) that answers NEGOTIATE (dialect NT LM 0.12, user-level security with plain text
 * passwords, as the repository keeps only salted password hashes), hands SESSION_SETUP_ANDX to
 * SmbAuthenticator, answers the TREE_CONNECT_ANDX a client sends after its logon (every share is
 * the repository root), holds the object of the path of an NT_CREATE_ANDX open through
 * RoiSmbSession.openObject until its CLOSE (or the end of the connection), and refuses everything
 * else (ERRSRV/ERRnosupport). Its settings are the MetaDb entries of the SMB updates
 * (MAIN_MODULE_MANAGEMENT/roiprotocols/smb/control/BindAddress, ConnectionTimeOut, SessionClass);
 * they hold no port, so the port is given. Run: SmbListener [port [user password]] (default 445
 * and the system user, whose session reads the settings). Started with the web application
 * (web.xml, Starter) it listens on the port of the system property valdator.roiprotocols.smb.Port
 * (default 445).
 */
public class SmbListener implements Runnable {

	private static final String CONTROL = "MAIN_MODULE_MANAGEMENT/roiprotocols/smb/control/";

	private ServerSocket serverSocket = null;

	private int connectionTimeOut = 0;

	public SmbListener(MetaDb metaDb, int port) throws Throwable {
		SmbConstants.sessionClass = metaDb.getSimplePropertyValue(CONTROL + "SessionClass")[0];
		connectionTimeOut = Integer.parseInt(metaDb.getSimplePropertyValue(CONTROL + "ConnectionTimeOut")[0]);
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName(metaDb.getSimplePropertyValue(CONTROL + "BindAddress")[0]));
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	/** accepts connections, each served by a thread of its own, until closed */
	public void run() {
		try {
			while (true) {
				Socket socket = serverSocket.accept();
				new Thread(() -> serve(socket), "smb-" + socket.getPort()).start();
			}
		} catch (IOException e) {
			SmbLog.log(SmbLog.LOG_LEVEL_INFO, "listener closed: " + e.getMessage(), null);
		}
	}

	/** answers the messages of one connection until the client or a refused logon ends it */
	private void serve(Socket socket) {
		UserConnection userConnection = new UserConnection();
		Map<Integer, ShareAccessor> open = new HashMap<Integer, ShareAccessor>();
		try (Socket s = socket) {
			s.setSoTimeout(connectionTimeOut);
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (userConnection.isConnected()) {
				int length = in.readInt() & 0xFFFFFF;
				byte[] packet = new byte[length];
				in.readFully(packet);
				byte[] reply = answer(userConnection, new SmbMessage(packet), out, open).toBytes();
				out.write(new byte[] { 0, (byte) (reply.length >> 16), (byte) (reply.length >> 8), (byte) reply.length });
				out.write(reply);
				out.flush();
			}
		} catch (Exception e) {
			SmbLog.log(SmbLog.LOG_LEVEL_DEBUG, "connection ends: " + e, userConnection);
		} finally {
			try {
				if (userConnection.getSession() != null) {
					userConnection.getSession().disconnect();
				}
			} catch (SmbError e) {
			}
		}
	}

	private SmbMessage answer(UserConnection userConnection, SmbMessage request, OutputStream out, Map<Integer, ShareAccessor> open)
			throws Exception {
		SmbMessage reply;
		switch (request.getCommand()) {
		case SmbMessage.SMB_COM_NEGOTIATE:
			return negotiate(request);
		case SmbMessage.SMB_COM_SESSION_SETUP_ANDX:
			// AndX: no further command answered; a chained TREE_CONNECT_ANDX is sent again alone
			reply = new SmbAuthenticator().handleConnection(userConnection, credential(request), request, out);
			reply.setMessageWordVal(0, 0xFF);
			return reply;
		case SmbMessage.SMB_COM_TREE_CONNECT_ANDX:
			if (userConnection.getSession() != null && userConnection.getUserName() != null
					&& request.getMessageUserId() == (userConnection.getUserName().hashCode() & 0xFFFF)) {
				reply = new SmbMessage(request, true, 3);
				reply.setMessageWordVal(0, 0xFF);
				reply.setMessageTreeId(1);
				reply.getMessageDataBuf().addString("IPC");
				reply.getMessageDataBuf().addString("");
				return reply;
			}
			reply = new SmbMessage(request, true, 0);
			reply.setMessageErrorClass(2);
			reply.setMessageErrorCode(91);
			return reply;
		case SmbMessage.SMB_COM_NT_CREATE_ANDX:
			// the path (OEM, backslashes) below the share, i.e. the repository root; FID, action FILE_OPENED
			reply = new SmbMessage(request, true, 0);
			try {
				ShareAccessor accessor = ((RoiSmbSession) userConnection.getSession())
						.openObject(SmbMessage.getString(request.getMessageData(), 0).replace('\\', '/'));
				int fid = 1;
				while (open.containsKey(fid)) {
					fid++;
				}
				open.put(fid, accessor);
				byte[] params = new byte[68];
				params[0] = (byte) 0xFF;
				params[5] = (byte) fid;
				params[6] = (byte) (fid >> 8);
				params[7] = 1;
				reply.setMessageParams(params);
			} catch (Exception e) {
				// ERRDOS/ERRbadfile: no session or no such object
				reply.setMessageErrorClass(1);
				reply.setMessageErrorCode(2);
			}
			return reply;
		case SmbMessage.SMB_COM_CLOSE:
			reply = new SmbMessage(request, true, 0);
			ShareAccessor accessor = open.remove(request.getMessageWordVal(0));
			if (accessor != null) {
				((RoiSmbSession) userConnection.getSession()).closeObject(accessor);
			} else {
				// ERRDOS/ERRbadfid
				reply.setMessageErrorClass(1);
				reply.setMessageErrorCode(6);
			}
			return reply;
		default:
			reply = new SmbMessage(request, true, 0);
			reply.setMessageErrorClass(2);
			reply.setMessageErrorCode(0xFFFF);
			return reply;
		}
	}

	/** dialect NT LM 0.12 if offered (else none), user-level security, plain text passwords */
	private SmbMessage negotiate(SmbMessage request) {
		byte[] dialects = request.getMessageData();
		int index = 0;
		int dialect = 0xFFFF;
		for (int pos = 1; pos < dialects.length; index++) {
			String name = SmbMessage.getString(dialects, pos);
			if (name.equals("NT LM 0.12")) {
				dialect = index;
			}
			pos += name.length() + 2;
		}
		SmbMessage reply = new SmbMessage(request, true, 17);
		if (dialect == 0xFFFF) {
			reply.setMessageParams(new byte[] { (byte) 0xFF, (byte) 0xFF });
			return reply;
		}
		// DialectIndex, SecurityMode 1, MaxMpxCount 50, MaxNumberVcs 1, MaxBufferSize 16644,
		// MaxRawSize 65536, SessionKey, Capabilities NT_SMBS, SystemTime, TimeZone, key length 0
		byte[] params = new byte[34];
		params[0] = (byte) dialect;
		params[2] = 1;
		params[3] = 50;
		params[5] = 1;
		params[7] = 0x04;
		params[8] = 0x41;
		params[13] = 1;
		params[19] = 0x10;
		reply.setMessageParams(params);
		return reply;
	}

	/** the user name and plain text password of a SESSION_SETUP_ANDX of NT LM 0.12 (13 words) */
	private SmbCredential credential(SmbMessage request) {
		byte[] data = request.getMessageData();
		int passwordLength = request.getMessageWordVal(7);
		int unicodeLength = request.getMessageWordVal(8);
		String password = SmbMessage.getString(data, 0);
		if (password.length() > passwordLength) {
			password = password.substring(0, passwordLength);
		}
		if (passwordLength == 0 && unicodeLength > 0) {
			password = new String(data, 0, unicodeLength, StandardCharsets.UTF_16LE).replaceAll("\u0000.*", "");
		}
		return new SmbCredential(SmbMessage.getString(data, passwordLength + unicodeLength), password);
	}

	/** the listener on the port with the settings that the user's session reads */
	static SmbListener listen(int port, String user, String password) throws Throwable {
		CredentialObject credential = new CredentialObject();
		credential.setUserName(user);
		credential.setPassWord(password);
		credential.setModulInfo("SMB");
		SessionController sc = SessionController.connect(credential);
		try {
			return new SmbListener(sc.getMetaDbInstance(), port);
		} finally {
			sc.disconnect();
		}
	}

	public static void main(String[] args) throws Throwable {
		RoiProperties properties = new RoiProperties();
		SmbListener listener = listen(args.length > 0 ? Integer.parseInt(args[0]) : 445, args.length > 2 ? args[1] : properties.getRoiSystemUser(),
				args.length > 2 ? args[2] : properties.getRoiSystemPassword());
		System.out.println("SMB stand-in listening on port " + listener.getPort());
		listener.run();
	}

	/**
	 * starts the listener with the web application (web.xml, after AutoUpdateStarter, whose SMB
	 * updates write the settings) on the port of the system property valdator.roiprotocols.smb.Port
	 * (default 445); a listener that cannot start is logged, the web application runs on
	 */
	public static class Starter implements ServletContextListener {

		private SmbListener listener = null;

		public void contextInitialized(ServletContextEvent event) {
			RoiProperties properties = new RoiProperties();
			try {
				listener = listen(Integer.getInteger("valdator.roiprotocols.smb.Port", 445), properties.getRoiSystemUser(),
						properties.getRoiSystemPassword());
				new Thread(listener, "smb-listener").start();
				SmbLog.log(SmbLog.LOG_LEVEL_ALWAYS, "SMB stand-in listening on port " + listener.getPort(), null);
			} catch (Throwable e) {
				SmbLog.log(SmbLog.LOG_LEVEL_ALWAYS, "SMB stand-in not started: " + e, null);
			}
		}

		public void contextDestroyed(ServletContextEvent event) {
			try {
				if (listener != null) {
					listener.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
