/*
 * Shows a Swing login window that takes a user name, password and server, or takes them from a
 * chosen mapped drive, and forwards them as a query string to a local client service on
 * ClientExecuteServer.localPort. Key presses, the login button and initWithSelectedDrive all lead
 * to doLogin, which calls performLogin and closes the window only when the service's reply
 * contains "true". On failure the window is hidden and a PostLoginMessage opens; its OK button
 * shows this window again through endLoginMessage. The closed and aborted flags tell callers how
 * the window ended, and startedExt makes doLogin, doAbort and exitForm end the JVM.
 */
package valdator.clientexecute.client.common;

import valdator.clientexecute.client.beans.NameValueBean;
import valdator.clientexecute.client.beans.SmbDriveBean;
import valdator.commons.http.HTTPUtils;
import valdator.commons.utils.WaitThread;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class PostLogin extends JFrame {

    /**
     * Set to true once the window has been hidden and disposed, whether by a successful login, an
     * abort or the close box; callers poll it through isClosed.
     */
    private boolean closed = false;

    /**
     * True only after Escape, the abort button or the close box; a successful login leaves it
     * false.
     */
    private boolean aborted = false;

    /**
     * When true, every path that closes the window also ends the JVM with System.exit(0); main
     * sets it on both of its paths.
     */
    private boolean startedExt = false;

    /**
     * Non-null means the login sends this drive's stored user name, session id and drive letter
     * instead of the typed user name and password.
     */
    private SmbDriveBean selectedDrive = null;

    public PostLogin() {
	try {
	    // If the Windows look and feel cannot be loaded, for example on another platform, the
	    // error is ignored and the default look stays.
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	} catch (Exception e) {
	    // ignore this exceptions
	}
	initComponents();

	// Centres the packed window, for example on a 1920x1080 screen a 400x200 window gets left =
	// 760 and top = 440.
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	int sw = (int) screenSize.getWidth();
	int sh = (int) screenSize.getHeight();

	int w = getWidth();
	int h = getHeight();

	int left = (sw - w) / 2;
	int top = (sh - h) / 2;

	setBounds(left, top, w, h);
	closed = false;
	userName.requestFocus();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel3 = new JLabel();
        jPanel1 = new JPanel();
        drivePanel = new JPanel();
        driveLabel = new JLabel();
        driveList = new JComboBox();
        jPanel2 = new JPanel();
        usernameLabel = new JLabel();
        userName = new JTextField();
        jPanel3 = new JPanel();
        passwordLabel = new JLabel();
        passWord = new JPasswordField();
        jPanel4 = new JPanel();
        serverLabel = new JLabel();
        server = new JTextField();
        jPanel5 = new JPanel();
        loginButton = new JButton();
        abortButton = new JButton();

        jLabel3.setText("jLabel3");

// Axis 0 is BoxLayout.X_AXIS; jPanel1 below uses 1, Y_AXIS, so the field rows stack vertically.
getContentPane().setLayout(new BoxLayout(getContentPane(), 0));

setTitle("Anmeldung");
addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent evt) {
    exitForm(evt);
}
});

jPanel1.setLayout(new BoxLayout(jPanel1, 1));

jPanel1.setBorder(new TitledBorder("valdator core - Anmeldung:"));
driveLabel.setText("Laufwerk:");
driveLabel.setPreferredSize(new Dimension(100, 15));
drivePanel.add(driveLabel);

driveList.setPreferredSize(new Dimension(250, 20));
// Picking a combo entry switches the form between drive login and custom login through
// changeValues.
driveList.addItemListener(new ItemListener() {
public void itemStateChanged(ItemEvent evt) {
    driveListItemStateChanged(evt);
}
});

drivePanel.add(driveList);

jPanel1.add(drivePanel);

usernameLabel.setText("Benutzername:");
usernameLabel.setPreferredSize(new Dimension(100, 15));
jPanel2.add(usernameLabel);

userName.setPreferredSize(new Dimension(250, 20));
// Each of the three text fields maps Enter to a login and Escape to an abort, so the form works
// without the mouse.
userName.addKeyListener(new KeyAdapter() {
public void keyPressed(KeyEvent evt) {
    userNameKeyPressed(evt);
}
});

jPanel2.add(userName);

jPanel1.add(jPanel2);

passwordLabel.setText("Passwort:");
passwordLabel.setPreferredSize(new Dimension(100, 15));
jPanel3.add(passwordLabel);

passWord.setPreferredSize(new Dimension(250, 22));
passWord.addKeyListener(new KeyAdapter() {
public void keyPressed(KeyEvent evt) {
    passWordKeyPressed(evt);
}
});

jPanel3.add(passWord);

jPanel1.add(jPanel3);

serverLabel.setText("Server:");
serverLabel.setPreferredSize(new Dimension(100, 15));
jPanel4.add(serverLabel);

// Default text, replaced by setServer, initWithSelectedDrive or selecting a drive entry.
server.setText("https://yourserver:443");
server.setPreferredSize(new Dimension(250, 20));
server.addKeyListener(new KeyAdapter() {
public void keyPressed(KeyEvent evt) {
    serverKeyPressed(evt);
}
});

jPanel4.add(server);

jPanel1.add(jPanel4);

loginButton.setText("Anmelden");
loginButton.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent evt) {
    loginButtonActionPerformed(evt);
}
});

jPanel5.add(loginButton);

abortButton.setText("Abbrechen");
abortButton.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent evt) {
    abortButtonActionPerformed(evt);
}
});

jPanel5.add(abortButton);

jPanel1.add(jPanel5);

getContentPane().add(jPanel1);

jPanel1.getAccessibleContext().setAccessibleName("valdator core Anmeldung:");
// pack fixes the frame size here, before the constructor reads getWidth and getHeight to centre
// it.
pack();
    }

    /**
     * Swing sends an item event for the deselected entry as well as the selected one, so
     * changeValues runs for both items.
     */
    private void driveListItemStateChanged(final ItemEvent evt) {
	NameValueBean nvb = (NameValueBean) evt.getItem();
	changeValues(nvb);
    }

	/**
	 * Entry handled by the previous changeValues call; its drive receives the edited server text
	 * before the form switches away.
	 */
	private NameValueBean lastNvb = null;

        private JButton abortButton;
    private JLabel driveLabel;
    private JComboBox driveList;
    private JPanel drivePanel;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JButton loginButton;
    private JPasswordField passWord;
    private JLabel passwordLabel;
    private JTextField server;
    private JLabel serverLabel;
    private JTextField userName;
    private JLabel usernameLabel;

    /**
     * A String value marks the custom-login entry: the password field is enabled and cleared and
     * selectedDrive is dropped. Any other value is cast to SmbDriveBean, so drive entries must
     * hold one. The password is disabled because drive logins send none, and the server field
     * takes the drive's server.
     */
    private void changeValues(final NameValueBean nvb) {
	if (nvb.getValue() instanceof String) {
	    passWord.enable();
	    passWord.setText("");
	    selectedDrive = null;
	} else {
	    passWord.disable();
	    SmbDriveBean sdb = (SmbDriveBean) nvb.getValue();
	    // Saves the current server text into the previously shown drive, so switching back to it
	    // shows the edited address and not the loaded one.
	    if (lastNvb != null && lastNvb.getValue() instanceof SmbDriveBean) {
		((SmbDriveBean) lastNvb.getValue()).setServer(server.getText());
	    }
	    server.setText(sdb.getServer());
	    selectedDrive = sdb;
	}
	lastNvb = nvb;
    }

    /**
     * Fills the form from a drive and logs in at once; a non-null givenServer overrides the
     * drive's own server. Returns whether the service accepted the login.
     */
    public boolean initWithSelectedDrive(SmbDriveBean selDrive, String givenServer) {
	if (givenServer == null) {
	    System.err.println("Using drive Server: " + selDrive.getServer());
	    server.setText(selDrive.getServer());
	} else {
	    System.err.println("Using given Server: " + givenServer);
	    server.setText(givenServer);
	}
	userName.setText(selDrive.getUserName());
	selectedDrive = selDrive;
	// Passing false makes performLogin wait on a failure message until the user closes it.
	return doLogin(false);
    }

    final void serverKeyPressed(final KeyEvent evt) {
	if (evt.getKeyCode() == evt.VK_ENTER) {
	    doLogin(true);
	} else if (evt.getKeyCode() == evt.VK_ESCAPE) {
	    doAbort();
	}
    }

    final void passWordKeyPressed(final KeyEvent evt) {
	if (evt.getKeyCode() == evt.VK_ENTER) {
	    doLogin(true);
	} else if (evt.getKeyCode() == evt.VK_ESCAPE) {
	    doAbort();
	}
    }

    final void userNameKeyPressed(final KeyEvent evt) {
	if (evt.getKeyCode() == evt.VK_ENTER) {
	    doLogin(true);
	} else if (evt.getKeyCode() == evt.VK_ESCAPE) {
	    doAbort();
	}
    }

    private void loginButtonActionPerformed(final ActionEvent evt) {
	doLogin(true);
    }

    /**
     * With a selected drive, the drive's user name, session id and drive letter are sent with no
     * password; otherwise the typed user name and password are sent. The server always comes from
     * the text field, and auto is false, so there is no delay and no marker file. autoCall is
     * passed on unchanged; when it is false, the call blocks while a failure message is open.
     */
    private boolean doLogin(boolean autoCall) {
	boolean loggedIn = false;
	if (selectedDrive != null) {
	    loggedIn = performLogin(selectedDrive.getUserName(), null, server.getText(), false, selectedDrive.getWsSessionId(), selectedDrive.getDrive(), autoCall);
	} else {
	    loggedIn = performLogin(userName.getText(), passWord.getText(), server.getText(), false, null, null, autoCall);
	}
	// On success the window is closed for good, and the process exits if startedExt is set; on
	// failure performLogin has already hidden the window behind a message.
	if (loggedIn) {
	    this.hide();
	    this.dispose();
	    closed = true;
	    if (startedExt) {
		System.exit(0);
	    }
	}
	return loggedIn;
    }

    /**
     *
     * @param drivesList
     */
    public void initForDrive(final ArrayList drivesList) {
	// Every element must be an SmbDriveBean; each becomes an entry labelled with its drive. A last
	// entry holds the String "custom", which changeValues treats as custom login.
	driveList.removeAllItems();
	if (drivesList.size() > 0) {
	    int len = drivesList.size();
	    for (int i = 0; i < len; i++) {
		SmbDriveBean sdb = (SmbDriveBean) drivesList.get(i);
		NameValueBean nvb1 = new NameValueBean(sdb.getDrive(), sdb);
		driveList.addItem(nvb1);
	    }
	    NameValueBean nvb = new NameValueBean("Eigene Anmeldung", "custom");
	    driveList.addItem(nvb);
	    driveList.requestFocus();
	} else {
	    // With no drives the drive row is hidden, and the window shrinks by 30 pixels to close the
	    // gap.
	    this.setSize(this.getWidth(), this.getHeight() - 30);
	    drivePanel.setVisible(false);
	    userName.requestFocus();
	}
    }

    /**
     * Ends the dialog as cancelled; exitForm does the same for the close box.
     */
    private void doAbort() {
	this.hide();
	this.dispose();
	closed = true;
	aborted = true;
	if (startedExt) {
	    System.exit(0);
	}
    }

    /**
     * Called by PostLoginMessage when its message is dismissed, to show the hidden login window
     * again.
     */
    public void endLoginMessage() {
	this.show();
    }

    private void abortButtonActionPerformed(final ActionEvent evt) {
	doAbort();
    }

    /** Exit the Application */
    final void exitForm(final WindowEvent evt) {
	this.hide();
	this.dispose();
	closed = true;
	aborted = true;
	if (startedExt) {
	    System.exit(0);
	}
    }

    /**
     * Locks the user name so only the password can be entered, and moves focus to the password
     * field.
     */
    public void setUserName(final String text) {
	userName.setText(text);
	userName.setEditable(false);
	passWord.requestFocus();
    }

    public void setServer(final String text) {
	server.setText(text);
    }

    public String getServer() {
	return server.getText();
    }

    /**
     *
     * @param user
     * @param password
     * @param serverAddr
     * @param auto
     * @return
     */
    protected boolean performLogin(final String user, final String password, final String serverAddr, final boolean auto, final String wsSessionId, final String drive, boolean autoCall) {
	// Builds p=name||value pairs joined by &, each value URL-encoded as UTF-8, for example
	// p=userName||bob&p=server||https%3A%2F%2Fhost&p=doLogin||true, and sends them to /postLogin
	// on the local service. A null password, session id or drive is left out.
	boolean connected = false;
	try {
	    if (auto) {
		// Automatic logins from main wait one second before sending.
		Thread.currentThread().sleep(1000);
	    }
	    int port = ClientExecuteServer.localPort;
	    HTTPUtils httpUtils = new HTTPUtils();
	    StringBuffer content = new StringBuffer();
	    content.append("p=userName||").append(enc(user)).append("&");
	    if (password != null) {
		content.append("p=passWord||").append(enc(password)).append("&");
	    }
	    content.append("p=server||").append(enc(serverAddr)).append("&");
	    if (wsSessionId != null) {
		content.append("p=wsSessionId||").append(enc(wsSessionId)).append("&");
	    }
	    if (drive != null) {
		content.append("p=drive||").append(enc(drive)).append("&");
	    }
	    content.append("p=doLogin||true");
	    // the login data goes to the local client service
	    String response = httpUtils.sendRequest("http://localhost:" + port + "/postLogin?" + content.toString());
	    // Success means only that the substring true occurs anywhere in the reply.
	    connected = response.indexOf("true") != -1;
	    if (!connected) {
		this.hide();
		String msg = null;
		// A reply containing error is shown as a connection problem; any other reply without true
		// is shown as wrong credentials.
		if (response.indexOf("error") != -1) {
		    msg = "Fehler beim Verbinden zum Server";
		} else {
		    msg = "Benutzername oder Passwort falsch";
		}
		PostLoginMessage plm = new PostLoginMessage(this, msg);
		plm.show();
		// With autoCall false, this call waits until the user closes the message, checking
		// isClosed through WaitThread between checks. With true it returns at once and leaves the
		// message open.
		if (!autoCall) {
		    WaitThread wt = new WaitThread(500);
		    while (!plm.isClosed()) {
			wt.doWait();
		    }
		}
	    }
	    // Automatic logins create an empty postLogin.started file in the user's application folder
	    // after the request, whether or not the login succeeded.
	    if (auto) {
		EnvironmentHelper envHelper = new EnvironmentHelper();
		File tmpPath = envHelper.getUserAppPath();
		File tmpFile = new File(tmpPath, "postLogin.started");
		FileOutputStream fos = new FileOutputStream(tmpFile);
		fos.close();
	    }
	    ClientExecuteLog.log("response: \"" + response + "\"");
	} catch (Exception e) {
	    ClientExecuteLog.printException(e);
	}
	return connected;
    }

    /**
     * URL-encodes as UTF-8; null passes through as null.
     */
    private static String enc(final String s) throws UnsupportedEncodingException {
	return s == null ? null : URLEncoder.encode(s, "UTF-8");
    }

    /**
     *
     *
     * @param args
     */
    public static void main(final String[] args) {
	// With three or four arguments (user, password, server, optional session id), it logs in at
	// once without showing the form; any other count opens the form.
	String givenUserName = null;
	String givenPassWord = null;
	String givenServer = null;
	String wsSessionId = null;
	if (args.length == 3 || args.length == 4) {
	    givenUserName = args[0];
	    givenPassWord = args[1];
	    givenServer = args[2];
	    if (args.length == 4) {
		wsSessionId = args[3];
	    }
	}

	PostLogin postLogin = new PostLogin();
	if (givenUserName == null) {
	    postLogin.setStartedExt(true);
	    postLogin.show();
	} else {
	    postLogin.setStartedExt(true);
	    // auto true adds the one-second delay and the marker file; autoCall false makes a failure
	    // message block main until it is closed.
	    if (postLogin.performLogin(givenUserName, givenPassWord, givenServer, true, wsSessionId, null, false)) {
		postLogin.dispose();
	    }

	}
	ClientExecuteLog.log("Finished");
    }

    /**
     * Shows the form with one sample drive and a locked user name, for trying the drive selection
     * by hand.
     */
    public static void maintest(final String[] args) {
	PostLogin postLogin = new PostLogin();
	ArrayList drivesList = new ArrayList();
	SmbDriveBean sdb = new SmbDriveBean();
	sdb.setDrive("z:\\");
	sdb.setServer("https://10.0.0.63");
	sdb.setStartFolder("/valdator/roi/Files");
	sdb.setUserName("jane.doe");
	sdb.setWsSessionId("WS_39823872");
	drivesList.add(sdb);
	postLogin.setUserName("jane.doe");
	postLogin.initForDrive(drivesList);
	postLogin.show();
    }

    /**
     * @return the startedExt
     */
    public boolean getStartedExt() {
	return startedExt;
    }

    /**
     * @param startedExt the startedExt to set
     */
    public void setStartedExt(final boolean startedExt) {
	this.startedExt = startedExt;
    }

    /**
     * @return the closed
     */
    public boolean isClosed() {
	return closed;
    }

    /**
     * @param closed the closed to set
     */
    public void setClosed(final boolean closed) {
	this.closed = closed;
    }

    /**
     * @return the aborted
     */
    public boolean isAborted() {
	return aborted;
    }

    public String getUserName() {
	return userName.getText();
    }

    /**
     * @param aborted the aborted to set
     */
    public void setAborted(final boolean aborted) {
	this.aborted = aborted;
    }

    /**
     * After showing, looks up the native window by its title through JUtilTop and focuses it; any
     * Throwable is only logged, so the window stays shown.
     */
    @Override
    public void show() {
	super.show();
	try {
	    int win = JUtilTop.getHwnd(getTitle());
	    ClientExecuteLog.log("Window: " + win);
	    JUtilTop.setFocus(win);
	} catch (Throwable t) {
	    ClientExecuteLog.printException(t);
	}
    }

    /**
     * @return the selectedDrive
     */
    public SmbDriveBean getSelectedDrive() {
	return selectedDrive;
    }

    /**
     * @param selectedDrive the selectedDrive to set
     */
    public void setSelectedDrive(final SmbDriveBean selectedDrive) {
	this.selectedDrive = selectedDrive;
    }

}
