/*
 * Hosts a window that runs a batch of client commands shortly after it is shown and then disposes
 * itself. runExecute stores the commands and starts a one-shot timer. The timer's task takes and
 * clears the commands, hands each to ClientExecuteProtocolHandler.runClientProgram in order, and
 * disposes the frame. The static instanceCounter tracks tasks in progress across all frames. The
 * registered window and focus handlers do nothing, except closing, which only hides the window.
 */
package valdator.clientexecute.client.common;

import valdator.clientexecute.client.beans.ClientExecuteCommands;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;

public class FocusJFrame extends JFrame {
    /**
     * Set by runExecute and cleared by the task, so each stored batch runs at most once.
     */
    protected ClientExecuteCommands[] commands = null;
    protected Timer timer = null;
    /**
     * Incremented when a task starts and decremented when it ends; ClientExecuteUtils resets it to
     * zero when it replaces the frame.
     */
    public static long instanceCounter = 0;


    public FocusJFrame() {
        this.initComponents();
    }

    private void initComponents() {
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }

            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }

            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);

            }

        });
        addWindowFocusListener(new WindowFocusListener() {
            public void windowGainedFocus(WindowEvent evt) {
                formWindowGainedFocus(evt);
            }

            public void windowLostFocus(WindowEvent evt) {
            }
        });

        pack();
    }//GEN-END:initComponents

    final void formWindowActivated(WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
    }//GEN-LAST:event_formWindowActivated

    private void formWindowGainedFocus(WindowEvent evt) {
    }

    final void formFocusGained(FocusEvent evt) {//GEN-FIRST:event_formFocusGained
    }//GEN-LAST:event_formFocusGained

    final void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
    }//GEN-LAST:event_formWindowOpened

    final void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Closing only hides the frame; disposal happens when the execute task finishes.
        hide();
    }//GEN-LAST:event_exitForm

    public static void main(String args[]) {
        new FocusJFrame().show();
    }

    /**
     * Returns immediately; the commands run about 200 ms later on the Timer's background thread
     * rather than the Swing event thread.
     */
    public void runExecute(ClientExecuteCommands[] execCommands) {
        commands = execCommands;
        ExecuteTask execTask = new ExecuteTask(this);
        timer = new Timer();
        timer.schedule(execTask, 200);
    }

    private static class ExecuteTask extends TimerTask {
        private final FocusJFrame frame;

        private ExecuteTask(final FocusJFrame frame) {
            this.frame = frame;
        }

        public void run() {
            try {
                // Cancelling the timer lets its background thread end once this one-shot task
                // finishes.
                frame.timer.cancel();
                instanceCounter++;
                ClientExecuteCommands[] execCommands = frame.commands;
                // Cleared before running so the same commands cannot be run twice.
                frame.commands = null;
                if (execCommands != null) {
                    int len = execCommands.length;
                    // Commands run one after another in array order. An exception from one skips
                    // the rest, but the counter is still decremented and the frame disposed.
                    for (int i = 0; i < len; i++) {
                        ClientExecuteLog.log("Starting: " + execCommands[i].getExecuteCommand());
                        if (execCommands[i].getExecuteParameters() != null) {
                            int len1 = execCommands[i].getExecuteParameters().length;
                            for (int i1 = 0; i1 < len1; i1++) {
                                // Parameters are logged as P0, P1, ... before their command
                                // starts.
                                ClientExecuteLog.log("P" + i1 + ": " + execCommands[i].getExecuteParameters()[i1]);
                            }
                        }
                        ClientExecuteProtocolHandler.runClientProgram(execCommands[i].getExecuteCommand(), execCommands[i].getExecuteParameters());
                    }
                }
                else {
                    ClientExecuteLog.log("No execute Commands");
                }
            } catch (Throwable t) {
                t.printStackTrace(System.err);
            }

            instanceCounter--;
            frame.dispose();
        }
    }
}
