/*
 * Swing window that shows one upload's file name and progress and offers an Abort button. The
 * owner updates it through setFileLabel and setProgressBar, and Abort is passed on to the
 * handler's abortUpload. Closing the window only hides it.
 */
package valdator.clientexecute.client.plugins.system;

import java.awt.event.WindowAdapter;

import javax.swing.JFrame;

public class UploadFileDialog extends JFrame
{

	/**
	 * May be null, as in main; Abort then does nothing.
	 */
	private ObjectHandler handler = null;

	private javax.swing.JButton abortButton;

	private javax.swing.JLabel fileLabel;

	private javax.swing.JPanel jPanel1;

	private javax.swing.JPanel jPanel2;

	private javax.swing.JPanel jPanel3;

	private javax.swing.JPanel jPanel4;

	private javax.swing.JPanel jPanel5;

	private javax.swing.JPanel jPanel6;

	private javax.swing.JProgressBar progressBar;

	public UploadFileDialog(ObjectHandler handler)
	{
		this.handler = handler;

		try
		{
			// UIManager sets this look and feel for the whole application, not just this window.
			// If it cannot be loaded, the exception is ignored and the current look and feel
			// stays.
			javax.swing.UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch (Exception e)
		{
		}

		initComponents();

		// Runs after pack() in initComponents, so this fixed 300x125 size replaces the packed
		// size; the window also cannot be resized.
		setSize(300, 125);
	}

	private void initComponents()
	{
		jPanel1 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		fileLabel = new javax.swing.JLabel();
		jPanel4 = new javax.swing.JPanel();
		progressBar = new javax.swing.JProgressBar();
		jPanel6 = new javax.swing.JPanel();
		jPanel5 = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		abortButton = new javax.swing.JButton();

		setTitle("Upload");
		setResizable(false);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				exitForm(evt);
			}
		});

		// The vertical BoxLayout stacks the label row, the progress bar, the empty jPanel6 and the
		// button row. Each row's maximum height stops it from growing taller.
		jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

		jPanel1.setBorder(new javax.swing.border.TitledBorder("File-Upload"));
		jPanel3.setLayout(new java.awt.BorderLayout());

		jPanel3.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 15));
		// Placeholder text until setFileLabel is called.
		fileLabel.setText("File: c:\\dummy.txt");
		fileLabel.setName("fileLabel");
		jPanel3.add(fileLabel, java.awt.BorderLayout.CENTER);

		jPanel1.add(jPanel3);

		jPanel4.setLayout(new java.awt.BorderLayout());

		jPanel4.setMaximumSize(new java.awt.Dimension(32000, 18));
		jPanel4.add(progressBar, java.awt.BorderLayout.CENTER);

		jPanel1.add(jPanel4);

		jPanel6.setLayout(new java.awt.BorderLayout());

		jPanel1.add(jPanel6);

		jPanel5.setLayout(new java.awt.BorderLayout());

		jPanel5.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 33));
		jPanel5.setMinimumSize(new java.awt.Dimension(81, 33));
		jPanel5.setPreferredSize(new java.awt.Dimension(81, 33));
		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		jPanel2.setMaximumSize(new java.awt.Dimension(32767, 23));
		jPanel2.setMinimumSize(new java.awt.Dimension(81, 23));
		jPanel2.setPreferredSize(new java.awt.Dimension(81, 23));
		abortButton.setText("Abort");
		abortButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				abortButtonActionPerformed(evt);
			}
		});

		jPanel2.add(abortButton);

		jPanel5.add(jPanel2, java.awt.BorderLayout.CENTER);

		jPanel1.add(jPanel5);

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		pack();
	}

	private void abortButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		if (handler != null)
		{
			handler.abortUpload();
		}
	}

	final void exitForm(java.awt.event.WindowEvent evt)
	{
		// Only hides the frame, so it can be shown again. It does not call abortUpload.
		hide();
	}

	public static void main(String args[])
	{
		new UploadFileDialog(null).show();
	}

	public void setFileLabel(String text)
	{
		fileLabel.setText(text);
	}

	public void setProgressBar(int value)
	{
		// Uses the default 0 to 100 range, and values outside it are clamped; for example, 150
		// shows as 100.
		progressBar.setValue(value);
	}
}
