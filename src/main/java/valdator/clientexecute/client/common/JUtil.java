/*
 * Binds two native functions to JUtil.dll, which is loaded from ..\libs relative to the working
 * directory when the class is first used.
 */
package valdator.clientexecute.client.common;

import java.io.File;

public final class JUtil {
    public native static int getHwnd(String title);

    public native static void setFocus(int hwnd);

    static {
        File f = new File(".");
        System.load(f.getAbsolutePath() + "\\..\\libs\\JUtil.dll");
    }
}
