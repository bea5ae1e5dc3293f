/*
 * Builds a string from the first argument, "||" and the result of DesEncryption.getBaseDESPassword
 * on the second argument, then Base64-encodes it with StringUtils and prints it.
 */
package valdator.commons.pwd;

import valdator.commons.encrypt.ntlm.DesEncryption;
import valdator.commons.string.StringUtils;

public class PwdTest {

    public static void main(String[] args) {
        try {

            DesEncryption des = new DesEncryption();
            String lmHash = des.getBaseDESPassword(args[1]);

            StringUtils su = new StringUtils();

            String connString = args[0] + "||" + lmHash;

            connString = su.encodeToBase64(connString);
            System.out.println(connString);

        } catch (java.lang.Exception ex) {
            // With fewer than two arguments, reading args[1] throws
            // ArrayIndexOutOfBoundsException, which ends up here and is printed to standard
            // output.
            ex.printStackTrace(System.out);
        }
    }

}
