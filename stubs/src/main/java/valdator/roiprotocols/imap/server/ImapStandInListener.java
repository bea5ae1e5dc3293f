/*
 * Stand-in for the IMAP server of the roiprotocols module (only its FETCH command is part of the
 * module). A plain listener: one thread per connection, line commands only. It answers
 * CAPABILITY (IMAP4rev1, for clients that ask first), LOGIN (through the repository login),
 * SELECT or EXAMINE (both read-only) of a repository folder path (its mails are the messages
 * 1..n), FETCH of one message number (through ImapFetchCommand) and LOGOUT; anything else is
 * answered BAD. Address and port are the MetaDb settings of the IMAP update 1_0_1,
 * MAIN_MODULE_MANAGEMENT/roiprotocols/imap/control/ServerAddress and Port.
 */
package valdator.roiprotocols.imap.server;

import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.MailObjectClientBean;
import valdator.roi.ejb.common.CredentialObject;
import valdator.roi.ejb.common.RoiProperties;
import valdator.roi.ejb.common.SessionController;
import valdator.roiprotocols.imap.server.roi.ImapRoiMessageObject;

import valdator.agceptit.metadb.client.common.MetaDb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class ImapStandInListener extends Thread {

	public static final String SETTINGS = "MAIN_MODULE_MANAGEMENT/roiprotocols/imap/control/";

	private final ServerSocket serverSocket;

	public ImapStandInListener(String address, int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName(address));
	}

	/**
	 * reads address and port from MetaDb as the system user and starts listening there
	 */
	public static ImapStandInListener listen() throws Throwable {
		RoiProperties properties = new RoiProperties();
		SessionController sc = connect(properties.getRoiSystemUser(), properties.getRoiSystemPassword());
		try {
			MetaDb metaDb = sc.getMetaDbInstance();
			ImapStandInListener listener = new ImapStandInListener(metaDb.getSimplePropertyValue(SETTINGS + "ServerAddress")[0],
					Integer.parseInt(metaDb.getSimplePropertyValue(SETTINGS + "Port")[0]));
			listener.start();
			return listener;
		} finally {
			sc.disconnect();
		}
	}

	public static void main(String[] args) throws Throwable {
		ImapStandInListener listener = listen();
		System.out.println("IMAP stand-in listening on " + listener.serverSocket.getLocalSocketAddress());
		listener.join();
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	public void run() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				new Thread(() -> serve(socket)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private static SessionController connect(String user, String password) throws Exception {
		CredentialObject credential = new CredentialObject();
		credential.setUserName(user);
		credential.setPassWord(password);
		credential.setModulInfo("IMAP");
		return SessionController.connect(credential, true);
	}

	private void serve(Socket socket) {
		SessionController sc = null;
		List<MailObjectClientBean> mails = null;
		try (socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
			Writer out = new OutputStreamWriter(socket.getOutputStream(), "ISO-8859-1");
			out.write("* OK IMAP stand-in ready\r\n");
			out.flush();
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				Vector command = parse(line);
				String tag = command.isEmpty() ? "*" : (String) command.remove(0);
				String name = command.isEmpty() ? "" : ((String) command.remove(0)).toUpperCase();
				String answer = "BAD unknown or out of order";
				try {
					if (name.equals("CAPABILITY")) {
						out.write("* CAPABILITY IMAP4rev1\r\n");
						answer = "OK CAPABILITY completed";
					} else if (name.equals("LOGIN") && sc == null) {
						sc = connect((String) command.get(0), (String) command.get(1));
						answer = "OK LOGIN completed";
					} else if ((name.equals("SELECT") || name.equals("EXAMINE")) && sc != null) {
						mails = new ArrayList<MailObjectClientBean>();
						for (GlobalObjectClientBean item : ((FolderObjectClientBean) sc.findGlobalObjectByPath((String) command.get(0))).getItems()) {
							if (item instanceof MailObjectClientBean) {
								mails.add((MailObjectClientBean) item);
							}
						}
						out.write("* " + mails.size() + " EXISTS\r\n* FLAGS (\\Seen \\Answered \\Flagged \\Deleted \\Draft)\r\n");
						answer = "OK [READ-ONLY] SELECT completed";
					} else if (name.equals("FETCH") && mails != null) {
						int number = Integer.parseInt((String) command.remove(0));
						MailObjectClientBean mail = mails.get(number - 1);
						ImapMessageInfo info = new ImapMessageInfo(new ImapRoiMessageObject(mail), mail.getId().longValue(), mail.getCreateDate(),
								mail.getFlags());
						Vector items = (command.size() == 1 && command.get(0) instanceof Vector) ? command : new Vector(List.of(command));
						out.write("* " + number + " FETCH " + new ImapFetchCommand().processCommand(info, items) + "\r\n");
						answer = "OK FETCH completed";
					} else if (name.equals("LOGOUT")) {
						out.write("* BYE\r\n" + tag + " OK LOGOUT completed\r\n");
						out.flush();
						return;
					}
				} catch (Exception e) {
					answer = "NO " + e;
				}
				out.write(tag + " " + answer + "\r\n");
				out.flush();
			}
		} catch (IOException e) {
			System.err.println("IMAP stand-in: " + e);
		} finally {
			if (sc != null) {
				sc.disconnect();
			}
		}
	}

	/**
	 * the words of a command line; quoted strings are one word, (...) and [...] become nested Vectors
	 */
	static Vector parse(String line) {
		Stack<Vector> outer = new Stack<Vector>();
		Vector current = new Vector();
		StringBuilder word = new StringBuilder();
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				for (i++; i < line.length() && line.charAt(i) != '"'; i++) {
					i += (line.charAt(i) == '\\') ? 1 : 0;
					word.append(line.charAt(i));
				}
				current.addElement(word.toString());
				word.setLength(0);
				continue;
			}
			if (word.length() > 0 && " ()[]".indexOf(c) >= 0) {
				current.addElement(word.toString());
				word.setLength(0);
			}
			if (c == '(' || c == '[') {
				outer.push(current);
				current.addElement(current = new Vector());
			} else if ((c == ')' || c == ']') && !outer.isEmpty()) {
				current = outer.pop();
			} else if (c != ' ') {
				word.append(c);
			}
		}
		if (word.length() > 0) {
			current.addElement(word.toString());
		}
		return current;
	}
}
