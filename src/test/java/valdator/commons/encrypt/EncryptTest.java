package valdator.commons.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import valdator.commons.encrypt.ntlm.DesEncryption;
import valdator.commons.encrypt.ntlm.EncoderHandler;
import valdator.commons.encrypt.ntlm.NTLMEncryption;
import valdator.commons.pwd.PwdTest;
import valdator.commons.rsakeys.RSAKeysUtils;
import valdator.commons.string.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Base64;

import jcifs.smb.NtlmPasswordAuthentication;

import org.junit.Test;

public class EncryptTest {

	private static final byte[] CHALLENGE = StringUtils.hexToByte("0123456789ABCDEF");

	@Test
	public void ntlmHashesAndResponsesMatchTheProtocol() throws Exception {
		NTLMEncryption ntlm = new NTLMEncryption();
		StringUtils su = new StringUtils();
		assertEquals("8846F7EAEE8FB117AD06BDD830B7586C0000000000", su.toHexString(ntlm.getNTLMHash("password")));
		String expected = su.toHexString(NtlmPasswordAuthentication.getNTLMResponse("password", CHALLENGE));
		assertEquals(expected, ntlm.getAsHex("password", CHALLENGE));
		assertEquals(expected, su.toHexString(ntlm.encryptFromHash("8846F7EAEE8FB117AD06BDD830B7586C0000000000", CHALLENGE)));

		byte[] clientChallenge = StringUtils.hexToByte("FFFFFF0011223344");
		byte[] lmv2 = NtlmPasswordAuthentication.getLMv2Response("DOMAIN", "user", "password", CHALLENGE, clientChallenge);
		byte[] v2 = ntlm.getNTLMV2HashFromPassword("user", "password", "DOMAIN", clientChallenge, CHALLENGE);
		assertArrayEquals(Arrays.copyOf(lmv2, 16), v2);
		String complete = su.toHexString(lmv2);
		assertEquals(complete, ntlm.getCompletePasswordHash(complete, "user", "8846F7EAEE8FB117AD06BDD830B7586C",
				"DOMAIN", CHALLENGE, false));
	}

	@Test
	public void lmHashAndConnectionString() throws Exception {
		assertEquals("E52CAC67419A9A224A3B108F3FA6CB6D", new DesEncryption().getBaseDESPassword("password"));
		PrintStream out = System.out;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bos));
		try {
			PwdTest.main(new String[] { "user", "password" });
		} finally {
			System.setOut(out);
		}
		assertEquals("user||E52CAC67419A9A224A3B108F3FA6CB6D", new String(Base64.getDecoder().decode(bos.toString().trim())));
	}

	@Test
	public void encodedPasswordsDecodeWithTheSameKeysOnly() throws Exception {
		EncoderHandler handler = new EncoderHandler("secretkey", "masterkey");
		String encoded = handler.getEncodedPassword("pa ss");
		assertEquals(252, encoded.length());
		assertEquals("pa ss", new EncoderHandler("secretkey", "masterkey").getPassword(encoded));
		assertFalse("pa ss".equals(new EncoderHandler("otherkey1", "masterkey").getPassword(encoded)));
		assertEquals("pa ss", new EncoderHandler("k", "m").getPassword(new EncoderHandler("k", "m").getEncodedPassword("pa ss")));
	}

	@Test
	public void rsaRoundTripThroughExportedKeys() throws Exception {
		RSAKeysUtils keys = new RSAKeysUtils();
		keys.generateKeys();
		RSAKeysUtils sender = new RSAKeysUtils();
		sender.setPublicKey(keys.getPublicKey());
		String encoded = sender.encodeString("geheim \u00e4");
		RSAKeysUtils receiver = new RSAKeysUtils();
		receiver.setPrivateKey(keys.getPrivateKey());
		assertEquals("geheim \u00e4", receiver.decodeString(encoded));
	}
}
