/*
 * Shows a small titled frame, centered on the screen, whose only content is a label carrying the
 * given message. Closing the window only hides it and records the close, which isClosed then
 * reports.
 */
package valdator.clientexecute.client.common;

import java.awt.Dimension;
import java.awt.Toolkit;

public class UpdateMessage extends javax.swing.JFrame {
	private boolean isClosed = false;
	private String message = null;

	/** Creates the centered update message window */
	public UpdateMessage(String message) {
		this.message = message;
		// Set before initComponents so the components created there get the Windows look; if that
		// look is not available the exception is dropped and the default look stays.
		try {
			javax.swing.UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception ee) {
		}

		initComponents();

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int sw = (int) screenSize.getWidth();
		int sh = (int) screenSize.getHeight();
		// This fixed size is applied after pack, so it replaces the packed size; on a 1920x1080
		// screen, integer division gives left (1920-234)/2 = 843 and top (1080-95)/2 = 492.
		int w = 234;
		int h = 95;
		int left = (sw - w) / 2;
		int top = (sh - h) / 2;
		setBounds(left, top, w, h);
		setTitle("Updating...");

		label.setText(message);
	}

	private void initComponents() {
		jPanel2 = new javax.swing.JPanel();
		label = new javax.swing.JLabel();
		jPanel1 = new javax.swing.JPanel();

		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitForm(evt);
			}
		});

		jPanel2.add(label);
		getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		pack();
	}

	public boolean isClosed() {
		return isClosed;
	}

	/** Hides the window when it is closed */
	final void exitForm(java.awt.event.WindowEvent evt) {
		isClosed = true;
		hide();
	}

	/**
	 * * @param args the command line arguments
	 */
	public static void main(String args[]) {
		new PostLoginMessage(null, "").show();
	}// end: main

	private javax.swing.JLabel label;

	// Variables declaration - do not modify
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	// End of variables declaration
}
