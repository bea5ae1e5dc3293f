/*
 * Logs the canonical path of a fixed short-form Windows file name, as a manual check.
 * getCorrectFullPath logs that path and returns its path argument unchanged, so main then logs an
 * empty string.
 */
package valdator.clientexecute.client.common;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

public class TestFullPath {

    public static void main(final String[] args) {
	try {
	    File f = new File("H:\\NOVELL~1\\ndk\\GWWBAC~1.HTM");
	    ClientExecuteLog.log(getCorrectFullPath(f, ""));
	} catch (Exception e) {
	    ClientExecuteLog.printException(e);
	}
    }

    private static String getCorrectFullPath(final File f, final String path) throws Exception {
	FileSystemView fsv = FileSystemView.getFileSystemView();
	fsv.getParentDirectory(f);
	ClientExecuteLog.log(f.getCanonicalPath());
	return path;
    }

}
