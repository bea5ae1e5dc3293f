package valdator.commons.encrypt.ntlm;

/**
 * HMAC-MD5 as NTLMv2 uses it; the work is done by the jcifs library.
 */
public class HMACT64 extends jcifs.util.HMACT64 {

	public HMACT64(byte[] key) {
		super(key);
	}
}
