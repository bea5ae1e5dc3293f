package valdator.commons.encrypt.ntlm;

import jcifs.util.DES;

/**
 * The DES steps of the LM and NTLM challenge responses, on jcifs's DES.
 */
public class DesEncryption {

	private static final byte[] LM_MAGIC = { 'K', 'G', 'S', '!', '@', '#', '$', '%' };

	public DesEncryption() {
	}

	/**
	 * 24-byte response: the 8-byte challenge encrypted with three DES keys made from the 7-byte
	 * pieces of the 21-byte hash
	 */
	public byte[] getDesEncodedPassword(byte[] challenge, byte[] hash21) {
		byte[] response = new byte[24];
		for (int i = 0; i < 3; i++) {
			encrypt(hash21, i * 7, challenge, response, i * 8);
		}
		return response;
	}

	/**
	 * the LM hash of the password as a hex string: the upper-cased password, padded or cut to 14
	 * bytes, gives two DES keys that each encrypt "KGS!@#$%"
	 */
	public String getBaseDESPassword(String password) throws Exception {
		byte[] pwd = new byte[14];
		byte[] upper = password.toUpperCase().getBytes("ISO-8859-1");
		System.arraycopy(upper, 0, pwd, 0, Math.min(upper.length, 14));
		byte[] hash = new byte[16];
		encrypt(pwd, 0, LM_MAGIC, hash, 0);
		encrypt(pwd, 7, LM_MAGIC, hash, 8);
		return new valdator.commons.string.StringUtils().toHexString(hash);
	}

	private void encrypt(byte[] keySource, int keyOffset, byte[] data, byte[] out, int outOffset) {
		byte[] key7 = new byte[7];
		byte[] key8 = new byte[8];
		byte[] result = new byte[8];
		System.arraycopy(keySource, keyOffset, key7, 0, 7);
		DES.makeSMBKey(key7, key8);
		new DES(key8).encrypt(data, result);
		System.arraycopy(result, 0, out, outOffset, 8);
	}
}
