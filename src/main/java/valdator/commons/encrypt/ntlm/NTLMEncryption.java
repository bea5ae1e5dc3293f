package valdator.commons.encrypt.ntlm;

import valdator.commons.string.StringUtils;
import valdator.commons.utils.ChallengeGenerator;

import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class NTLMEncryption {

    public NTLMEncryption() {
        Security.addProvider(new BouncyCastleProvider());
    }

    // little-endian UTF-16 bytes of the first len characters
    private byte[] getUni(String s, int len) {
        if (s.length() > 0) {
            byte[] uniBytes = new byte[len * 2];
            for (int i = 0; i < len; i++) {
                char ch = s.charAt(i);
                uniBytes[i * 2] = (byte) ch;
                uniBytes[i * 2 + 1] = (byte) (ch >> 8 & 0xff);
            }
            return uniBytes;
        }
        return new byte[0];
    }

    // 16 byte MD4 hash, padded with zeros to 21 bytes
    public byte[] getNTLMHash(String passWord) {
        int len = passWord.length();
        if (len > 14)
            len = 14;
        byte[] pwdBytes = getUni(passWord, len);
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD4", "BC");
        } catch (Exception e) {
        }
        byte[] md4Bytes = md.digest(pwdBytes);
        byte[] p21 = new byte[21];
        System.arraycopy(md4Bytes, 0, p21, 0, 16);
        return p21;

    }

    byte[] encryptFromPW(String s, byte[] challenge) throws Exception {
        byte[] p21 = getNTLMHash(s);
        DesEncryption de = new DesEncryption();
        byte[] desPw = de.getDesEncodedPassword(challenge, p21);
        return desPw;
    }

	public byte[] encryptFromHash(String s, byte[] challenge) throws Exception {
		byte[] p21 = StringUtils.hexToByte(s);
		DesEncryption de = new DesEncryption();
		byte[] desPw = de.getDesEncodedPassword(challenge, p21);
		return desPw;
	}

    public byte[] getNTLMV2HashOld(String userName, String pwd, String domain,
            byte[] blob, byte[] serverChallenge) throws Exception {

        userName = userName.toUpperCase();
        domain = domain.toUpperCase();

        byte[] v1Hash = getNTLMHash(pwd);

        byte[] uniUser = getUni(userName, userName.length());
        byte[] uniDest = getUni(domain, domain.length());
        int dataLen = uniUser.length + uniDest.length;
        byte[] data = new byte[dataLen];
        System.arraycopy(uniUser, 0, data, 0, uniUser.length);
        System.arraycopy(uniDest, 0, data, uniUser.length, uniDest.length);
        byte[] v2Hash = getHMAC_MD5(v1Hash, 16, data, dataLen);

        System.err.println("len: " + blob.length);
        int data1Len = blob.length + serverChallenge.length;
        byte[] data1 = new byte[data1Len];
        System.arraycopy(serverChallenge, 0, data1, 0, 8);
        System.arraycopy(blob, 0, data1, 8, blob.length);
        byte[] hmac = getHMAC_MD5(v2Hash, 16, data1, data1Len);

        int resultLen = hmac.length + blob.length;
        byte[] result = new byte[resultLen];
        System.arraycopy(hmac, 0, result, 0, 16);
        System.arraycopy(blob, 0, result, 16, blob.length);

        return hmac;
    }

	public byte[] getNTLMV2HashFromPassword(String userName, String pwd, String domain, byte[] blob,
			byte[] serverChallenge) throws Exception {
		byte[] v1Hash = getNTLMHash(pwd);
		return getNTLMV2Hash(userName, v1Hash, domain, blob, serverChallenge);
	}

	public byte[] getNTLMV2Hash(String userName, String ntlmHash, String domain, byte[] blob,
			byte[] serverChallenge) throws Exception {
		byte[] v1Hash = StringUtils.hexToByte(ntlmHash);
		return getNTLMV2Hash(userName, v1Hash, domain, blob, serverChallenge);
	}

	public byte[] getNTLMV2Hash(String userName, byte[] ntlmHash, String domain, byte[] blob,
			byte[] serverChallenge) throws Exception {
		byte[] v1Hash = ntlmHash;
		HMACT64 hmac = new HMACT64(v1Hash);
		hmac.update(userName.toUpperCase().getBytes("UnicodeLittleUnmarked"));
		hmac.update(domain.getBytes("UnicodeLittleUnmarked"));
		hmac = new HMACT64(hmac.digest());
		hmac.update(serverChallenge);
		hmac.update(blob);

		byte[] response = new byte[16];
		hmac.digest(response, 0, 16);

		return response;
	}

	private byte[] getHMAC_MD5(byte[] keydata, int keySize, byte[] data, int dataSize) throws Exception {
		byte[] key = new byte[keySize];
		System.arraycopy(keydata, 0, key, 0, keySize);
		Mac mac = Mac.getInstance("HmacMD5");
		SecretKeySpec keyspec = new SecretKeySpec(key, "HmacMD5");
		mac.init(keyspec);
		byte[] result = mac.doFinal(data);
		return result;
	}

	// recomputes the HMAC part of inHash (HMAC followed by blob) and returns it with the blob as hex
	public String getCompletePasswordHash(String inHash, String user, String ntlmHash, String domain,
			byte[] serverChallenge, boolean domainUpperCase) throws Exception {

		byte[] hmac = new byte[16];
		byte[] inHashBytes = StringUtils.hexToByte(inHash);
		byte[] blob = new byte[inHashBytes.length - 16];

		System.arraycopy(inHashBytes, 0, hmac, 0, 16);
		System.arraycopy(inHashBytes, 16, blob, 0, blob.length);

		byte[] ntlmHashBytes = StringUtils.hexToByte(ntlmHash);

		if (domainUpperCase)
			domain = domain.toUpperCase();

		byte[] result = getNTLMV2Hash(user, ntlmHashBytes, domain, blob, serverChallenge);

		StringUtils su = new StringUtils();

		String hmacResult = su.toHexString(result);
		String blobString = su.toHexString(blob);

		return hmacResult + blobString;
	}

    public String getAsHex(String s, byte[] challenge) throws Exception {
        byte[] b = encryptFromPW(s, challenge);
        StringUtils u = new StringUtils();
        return u.toHexString(b);
    }

    public static void main(String[] args) {
        try {
            StringUtils su = new StringUtils();
            NTLMEncryption ntlme = new NTLMEncryption();
            byte[] result = ntlme.encryptFromPW("roi", ChallengeGenerator
                    .getChallenge(8));
            String hexPW1 = su.toHexString(result);
            System.err.println("Result0: " + hexPW1);
            byte[] blob = StringUtils.hexToByte("30946A7650294732");
            byte[] serverChallenge = StringUtils.hexToByte("98E54B22EB0E5B24");
            result = ntlme.getNTLMV2HashFromPassword("roi", "roi", "test-PC",
                    blob, serverChallenge);
            String hexPW2 = su.toHexString(result);
            System.err.println("Result1: " + hexPW2);
            blob = StringUtils.hexToByte("0101000000000000f48176e6b83fc7011312a4a51beec27a00000000020014004e0047004600530044004f004d00410049004e000000000000000000");
            result = ntlme.getNTLMV2HashFromPassword("roi", "roi", "test-PC",
                    blob, serverChallenge);
            String hexPW3 = su.toHexString(result);
            System.err.println("Result2: " + hexPW3);
            System.err.println("Should: 36A28011DF322C21B24C91F733512121");

            byte[] resultNew = ntlme.encryptFromHash(
                    "674e48b68c5cd0efd8f7e5faa87b3d1e0000000000", ChallengeGenerator
                            .getChallenge(8));
            String hexPW4 = su.toHexString(resultNew);
            System.err.println("Result NTLM: " + hexPW4);

            blob = StringUtils.hexToByte("0930109455f86ef4");
            String chall = "14253fcda93422a8";
            String ansiPw = "abeee2b07eaf7efd2cdf519e054b4477530552acf9b890c5";
            String ansiBlob = "530552acf9b890c5";
            String unicodePW =
                    "48cd21da47d9a11f1e89aa2614e21cd60101000000000000503c72efb146c701530552acf9b890c500000000020014004e0047004600530044004f004d00410049004e000000000000000000";
            String domain = "10.0.0.63";
            blob = StringUtils.hexToByte(ansiBlob);
            serverChallenge = StringUtils.hexToByte(chall);
            result = ntlme.getNTLMV2HashFromPassword("roi", "roi", domain, blob, serverChallenge);
			String hexPW5 = su.toHexString(result);
			System.err.println("Result ANSI: " + hexPW5);

			String ntlmHashPW = su.toHexString(ntlme.getNTLMHash("roi"));

			String resultHash = ntlme.getCompletePasswordHash(ansiPw, "roi", ntlmHashPW, domain, serverChallenge, false);
			System.err.println("Result HASH: " + resultHash);
			System.err.println("           : " + ansiPw);

			String resultHash2 = ntlme.getCompletePasswordHash(unicodePW, "roi", ntlmHashPW, domain, serverChallenge,
					false);
			System.err.println("Result HASH: " + resultHash2);
			System.err.println("           : " + unicodePW);

        } catch (Exception e) {
            e.printStackTrace(System.err);
        }

    }
}
