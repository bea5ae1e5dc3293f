/*
 * Shows a small centred message window after a failed login and reports back to the PostLogin that
 * opened it. Its OK button and its close box both hide it, set the flag read by isClosed, and call
 * the caller's endLoginMessage so the login window reappears; a null caller skips that call.
 * PostLogin.performLogin can poll isClosed to wait until the user has read the message.
 */
package valdator.clientexecute.client.common;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The <code>PostLoginMessage</code> class
 */
public class PostLoginMessage extends JFrame {

    private boolean isClosed = false;

    private PostLogin caller = null;

    private String message = null;

    public PostLoginMessage(final PostLogin caller, final String message) {
	this.message = message;
	this.caller = caller;
	try {
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	} catch (Exception e) {
	    // ignore this exceptions
	}
	initComponents();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	int sw = (int) screenSize.getWidth();
	int sh = (int) screenSize.getHeight();

	// A fixed 234x95 size replaces the packed one, then the window is centred; on a 1920x1080
	// screen that gives left = 843 and top = 492.
	int w = 234;
	int h = 95;

	int left = (sw - w) / 2;
	int top = (sh - h) / 2;

	this.setBounds(left, top, w, h);
	// The constructor's message replaces the default label text set in initComponents.
	jLabel1.setText(message);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        oKButton = new JButton();

        addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent evt) {
    exitForm(evt);
}
});

jLabel1.setText("Benutzername oder Passwort falsch");
jPanel2.add(jLabel1);

// A frame's content pane uses BorderLayout by default, so "North" puts the label on top and
// "Center" puts the button below it.
getContentPane().add(jPanel2, "North");

oKButton.setText("OK");
oKButton.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent evt) {
    oKButtonActionPerformed(evt);
}
});

jPanel1.add(oKButton);

getContentPane().add(jPanel1, "Center");

pack();
    }

    /**
     * Hides the message, then marks it closed and shows the login window again.
     */
    private void oKButtonActionPerformed(final ActionEvent evt) {
hide();
isClosed = true;
if (caller != null) {
    caller.endLoginMessage();
}
    }

    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton oKButton;

    public boolean isClosed() {
	return isClosed;
    }

    /**
     * Same focus handling as PostLogin.show: finds the native window by title and focuses it, and
     * only logs any error.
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

    /** Exit the Application */
    final void exitForm(final WindowEvent evt) {
	this.hide();
	isClosed = true;
	if (caller != null) {
	    caller.endLoginMessage();
	}
    }

    /**
     * @param args
     */
    public static void main(final String[] args) {
	// Opens an empty message with no caller, so closing it only hides it.
	new PostLoginMessage(null, "").show();
    }

}
