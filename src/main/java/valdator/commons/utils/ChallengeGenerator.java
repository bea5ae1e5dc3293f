package valdator.commons.utils;

import java.security.SecureRandom;
import java.util.Random;

public class ChallengeGenerator
{
   private static Random random = null;

   /**
    * getChallenge - returns a random challenge of the requested
    * length.
    *
    * @param      bytes    the number of bytes to return
    * @return     byte[]
    */
public static byte[] getChallenge(int bytes) {
    byte[] ans = new byte[bytes];
    byte[] testChallenge = 
     {(byte) 0x98, (byte) 0xE5, (byte) 0x4b, (byte) 0x22,
      (byte) 0xeB, (byte) 0x0E, (byte) 0x5b, (byte) 0x24};

    return getRealChallenge(bytes);
}

public static byte[] getRealChallenge(int bytes) {
    byte[] ans = new byte[bytes];
    if(random == null) {
        random = new SecureRandom();
    }
    random.nextBytes(ans);

    return ans;
}

}
