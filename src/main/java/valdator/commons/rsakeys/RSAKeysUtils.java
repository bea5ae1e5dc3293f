/*
 * Wraps one RSA key pair for 2048-bit RSA with PKCS#1 v1.5 padding through the Bouncy Castle
 * provider. Keys come either from generateKeys or from the setters, which rebuild them from X.509
 * and PKCS#8 bytes. Those are the same formats the getters return, so keys can be moved between
 * instances. encodeString needs the public key and decodeString the private key, and no key exists
 * until one of these calls runs. Cipher text travels as MIME Base64 text.
 */
package valdator.commons.rsakeys;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.util.Base64;

public class RSAKeysUtils {

    private String algorithm = "RSA";
    /**
     * Static, so every instance and the static helpers use the same length; getMaxEncodingLength
     * depends on it.
     */
    private static int keyLen = 2048;

    private PrivateKey privateKey = null;
    private PublicKey publicKey = null;

    public RSAKeysUtils() {

        // Registers the provider named "BC" that both Cipher.getInstance calls ask for by name;
        // without it they throw NoSuchProviderException. Adding a provider that is already
        // installed has no effect, so building many instances is harmless.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * 
     * generate keys, can be used many times
     * 
     * @throws Exception
     */
    public void generateKeys() throws Exception {

        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(algorithm);

        // A fresh SecureRandom each call, so calling again replaces both keys with a new,
        // unrelated pair.
        keyGen.initialize(keyLen, new SecureRandom());

        KeyPair keyPair = keyGen.generateKeyPair();

        privateKey = keyPair.getPrivate();
        publicKey = keyPair.getPublic();
    }

    /**
     * 
     * encode data with public key
     * 
     * @param str
     *            data string (max 245 bytes)
     * @return encoded String
     * @throws Exception
     */
    public String encodeString(String str) throws Exception {

        // A single RSA block: the UTF-8 bytes of str must fit in getMaxEncodingLength() bytes, or
        // doFinal throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The MIME encoder breaks lines every 76 characters; decodeString uses the MIME decoder,
        // which skips those line breaks.
        return Base64.getMimeEncoder().encodeToString(cipher.doFinal(str.getBytes("UTF-8")));
    }

    /**
     * 
     * decode data with private key
     * 
     * @param str
     *            encoded data
     * @return decoded String
     * @throws Exception
     */
    public String decodeString(String str) throws Exception {

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Decoding assumes the bytes were UTF-8, matching what encodeString wrote.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(str)), "UTF-8");
    }

    /**
     * 
     * get public key as byte array
     * 
     * @return
     */
    public byte[] getPublicKey() {

        return publicKey.getEncoded();
    }

    /**
     * 
     * publicKey as byte array
     * 
     * @param publicKey
     * @throws Exception
     */
    public void setPublicKey(byte[] publicKey) throws Exception {

        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        // Takes the X.509 SubjectPublicKeyInfo encoding, the form getPublicKey returns.
        EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKey);
        this.publicKey = keyFactory.generatePublic(publicKeySpec);
    }

    /**
     * 
     * get private key as byte array
     * 
     * @return
     */
    public byte[] getPrivateKey() {

        return privateKey.getEncoded();
    }

    /**
     * 
     * set private key as byte array
     * 
     * @param privateKey
     * @throws Exception
     */
    public void setPrivateKey(byte[] privateKey) throws Exception {

        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        // Takes the PKCS#8 encoding, the form getPrivateKey returns.
        EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKey);
        this.privateKey = keyFactory.generatePrivate(privateKeySpec);
    }

    /**
     * 
     * get key length
     * 
     * @return
     */
    public static int getKeyLen() {

        return keyLen;
    }

    /**
     * 
     * get max length of data to encode
     * 
     * @return max length of data (in bytes)
     */
    public static int getMaxEncodingLength() {

        // PKCS#1 v1.5 padding takes 11 bytes of each block: 2048 / 8 = 256 bytes per block, minus
        // 11, leaves 245 bytes of data.
        return (keyLen / 8) - 11;
    }

    /**
     * 
     * main method just for testing
     * 
     * @param args
     */
    public static void main(String[] args) {

        try {

            RSAKeysUtils keyUtils = new RSAKeysUtils();

            Date date1 = new Date();
            keyUtils.generateKeys();
            Date date2 = new Date();

            byte[] publicKey = keyUtils.getPublicKey();
            byte[] privateKey = keyUtils.getPrivateKey();

            System.out.print("Public key:  ");

            for (int i = 0, n = publicKey.length; i < n; i++) {

                System.out.print(publicKey[i] + " ");
            }

            System.out.print("\n");
            System.out.print("Private key: ");

            for (int i = 0, n = privateKey.length; i < n; i++) {

                System.out.print(privateKey[i] + " ");
            }

            System.out.println("\n\nTime generating keys: " + (date2.getTime() - date1.getTime()) + " ms\n\n");

            // A second instance gets only the exported bytes, so a successful decode shows that
            // the encodings round-trip.
            RSAKeysUtils keyUtils2 = new RSAKeysUtils();

            keyUtils2.setPublicKey(publicKey);
            keyUtils2.setPrivateKey(privateKey);

            date1 = new Date();
            // ASCII digits take one byte each in UTF-8, so the length of this string is also its
            // byte count against the limit.
            String encoded = keyUtils2.encodeString("12345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345");
            date2 = new Date();
            System.out.println("Encoded: " + encoded);
            System.out.println("\nTime to encode: " + (date2.getTime() - date1.getTime()) + " ms\n\n");

            date1 = new Date();
            String decoded = keyUtils2.decodeString(encoded);
            date2 = new Date();
            System.out.println("Decoded: " + decoded);
            System.out.println("\nTime to decode: " + (date2.getTime() - date1.getTime()) + " ms\n\n");

        } catch (Exception e) {

            e.printStackTrace(System.err);
        }
    }
}
