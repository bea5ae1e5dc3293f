/*
 * Builds an smtpexternserver.sar layout inside roi.ear.old under the deploy location. runUpdate
 * creates a META-INF folder and a nested properties folder, then has copyFile copy
 * SmtpExtern.properties and jboss-service.xml from the version_1_0_1 autoupdate folder into them.
 * The DatabaseTools argument is not used.
 */
package valdator.roiprotocols.autoupdate.smtp;

import valdator.autoupdate.common.DatabaseTools;
import valdator.autoupdate.common.UpdateModuleInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class UpdateSMTPVersion_1_0_0 implements
        UpdateModuleInterface {
    public UpdateSMTPVersion_1_0_0() {
    }

    public void runUpdate(DatabaseTools systemDBTools, String deployLocation)
            throws Exception {
        try {
            File dirMF = new File(deployLocation
                    +
                    "/roi.ear.old/smtpexternserver.sar/META-INF");
            // The folders must exist before copyFile opens its output, because FileOutputStream
            // throws FileNotFoundException when the parent is missing; mkdirs also creates absent
            // parents.
            dirMF.mkdirs();
            File dirP = new File(deployLocation
                    +
                    "/roi.ear.old/smtpexternserver.sar/valdator/roiprotocols/smtpextern/server/properties");
            dirP.mkdirs();

            copyFile(deployLocation
                    +
                    "/roi.ear.old/autoupdate/xml/roiprotocols_smtp/version_1_0_1/"
                    + "SmtpExtern.properties", dirP);

            copyFile(deployLocation
                    +
                    "/roi.ear.old/autoupdate/xml/roiprotocols_smtp/version_1_0_1/"
                    + "jboss-service.xml", dirMF);

            System.err
                    .println("UpdateSMTPVersion_1_0_0 successfull");
        } catch (Exception e) {
            System.err
                    .println("UpdateSMTPVersion_1_0_0 error : \n");
            e.printStackTrace(System.err);
            // The exception is rethrown after logging, so the caller still sees the update fail.
            throw e;
        }
    }

    // copies the file into the target directory under its own name
    private void copyFile(String s, File target) throws Exception {
        File f = new File(s);
        FileInputStream fis = new FileInputStream(f);
        File output = new File(target, f.getName());
        FileOutputStream fos = new FileOutputStream(output);
        // Copies in 1024-byte chunks: a 2500-byte file reads 1024, 1024 and 452 bytes, then read
        // returns -1 and the loop stops; an existing target file is overwritten.
        int len = 1024;
        byte[] buffer = new byte[len];
        for (;;) {
            int rd = fis.read(buffer, 0, len);
            if (rd < 0) {
                break;
            }
            fos.write(buffer, 0, rd);
        }
        fos.close();
        fis.close();
    }
}
