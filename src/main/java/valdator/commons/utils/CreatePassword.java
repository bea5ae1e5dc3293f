package valdator.commons.utils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Creates Passwords.
 */

public class CreatePassword 
{
/**
 * Template of allowed characters
 */ 
	static private char[] pwdChars = "abcdefghijklmnopqrstuvwxyz1234567890!@#$%&*()".toCharArray();

/**
 * Generated Password with default allowed charset.
 */ 
	static public char[] generateStrongPassword( int length )
	{
		return generateStrongPassword( length, pwdChars );
	}

/**
 * Generated Password with given charset.
 */ 
	static public char[] generateStrongPassword( int length, char[] pwdChars )
	{
		char[] pwd = new char[length];
		Random rGen = new SecureRandom();

		for( int i=0; i<length; i++ )
		{
			// Math.abs is needed because nextInt can be negative and Java's % keeps the sign. The
			// remainder stays within (-length, length), so the index is always valid.
			pwd[i] = pwdChars[Math.abs(rGen.nextInt()%pwdChars.length)];
		}
		return pwd;
	}

}
