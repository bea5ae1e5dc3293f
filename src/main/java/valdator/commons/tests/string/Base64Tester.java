/*
 * Round-trips a file through StringUtils Base64. c:\testimage.gif is encoded into a .b64 file,
 * which is then decoded into testimage.new.gif for comparison with the source; failures are
 * printed to standard error.
 */
package valdator.commons.tests.string;

import valdator.commons.string.StringUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Base64Tester {
	public static void main(String[] args) {
		try {
			StringUtils stringUtils = new StringUtils();
			try (FileInputStream fis = new FileInputStream("c:\\testimage.gif");
					FileOutputStream fos = new FileOutputStream("c:\\testimage.gif.b64")) {
				stringUtils.encodeToBase64(fis,fos);
				fis.close();
				fos.close();
			}
			
			// Runs only after the first block has closed both streams, so the encoded file is
			// complete before it is read back.
			try (FileInputStream fis = new FileInputStream("c:\\testimage.gif.b64");
					FileOutputStream fos = new FileOutputStream("c:\\testimage.new.gif")) {
				stringUtils.decodeFromBase64(fis,fos);
				fis.close();
				fos.close();
			}
			
			System.err.println("Test finished");
			
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
}
