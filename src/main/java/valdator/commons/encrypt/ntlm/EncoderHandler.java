package valdator.commons.encrypt.ntlm;

import valdator.commons.string.StringUtils;

public class EncoderHandler {

	private int PWLENGTH = 126;
	private StringUtils su = new StringUtils();
	private String EXPANDCHAR = "\n";
	private String key = null;
	private String masterKey = null;

	// -------------------------
	// C O N S T R U C T O R
	// -------------------------
	public EncoderHandler(String key, String masterKey) {
		this.key = key;
		this.masterKey = masterKey;
	}

	// -------------------------
	// PUBLIC METHODS
	// -------------------------
	public String getPassword(String encodedPassword) throws Exception {
		String password = "";
		// SHEX in byte konvertieren
		byte[] b = StringUtils.hexToByte(encodedPassword);
		// den key in byte konvertieren
		byte[] bk = getMyKey().getBytes();
		// jedes byte mit exor rückkonvertieren
		byte[] nb = new byte[PWLENGTH];
		for (int i = 0; i < PWLENGTH; i++) {
			nb[i] = (byte) (b[i] ^ bk[i]);
		}
		// aus dem byte-Array einen String erzeugen
		String pw = new String(nb);
		pw = su.strTrimRight(su.strTrimLeft(pw, EXPANDCHAR), EXPANDCHAR);
		
		return pw;
	}

	public String getMasterKey() throws Exception {
		return masterKey;
	}

	public String getKey() throws Exception {
		return key;
	}

	// pads the password on both sides with EXPANDCHAR to PWLENGTH characters
	public String expandPassword(String password) throws Exception {
		String pw = password;
		int len = pw.length();
		int lenX = (PWLENGTH - len) / 2;
		for (int i = 0; i < lenX; i++)
			pw = EXPANDCHAR + pw;
		for (int i = 0; i < lenX + 3; i++)
			pw += EXPANDCHAR;
		pw = pw.substring(0, PWLENGTH);
		return pw;
	}

	// repeats master key + key and cuts out PWLENGTH characters from offset 4
	public String getMyKey() throws Exception {
		String key = this.getMasterKey() + this.getKey();
		int keyLen = key.length();
		int len = PWLENGTH / keyLen + 3;
		for (int i = 0; i < len; i++) {
			key = key + this.getMasterKey() + this.getKey();
		}
		key = key.substring(4, PWLENGTH+4);
		return key;
	}

	public String getEncodedPassword(String password) throws Exception {
		String encodedPassword = "";
		byte[] b = expandPassword(password).getBytes();
		byte[] bk = getMyKey().getBytes();
		byte[] nb = new byte[PWLENGTH];
		for (int i = 0; i < PWLENGTH; i++) {
			nb[i] = (byte) (b[i] ^ bk[i]);
		}
		encodedPassword = su.toHexString(nb);
		return encodedPassword;
	}
}
