/*
 * Validates EAN-13 codes: the first twelve digits are weighted 1 and 3 alternately, with indexes
 * 1, 3, ..., 11 (counting from 0) getting 3. The weighted digits are summed, and the check digit
 * is the amount needed to reach the next multiple of ten. check delegates to getCheckSum and
 * compares the result with the thirteenth character, while check_old does the same arithmetic
 * inline.
 */
package valdator.commons.utils;

/**
 * Checks EAN Strings for equity of checksum
 */
public class EanCheck
{
	public static boolean check_old( String ean )
	{
		boolean bRet = false;
		if( ean!=null && ean.length()==13 )
		{
			byte[] eanBytes = ean.getBytes();
			int iSum=0;
			for( int i=11; i>=0; i-- )
			{
				// Subtracting 48, the code of '0', turns an ASCII digit into its value; any other
				// character falls outside 0..9.
				int iChar = (int)eanBytes[i] - 48;
				// A non-digit resets the sum to 0, which skips the comparison below, so the code
				// is rejected.
				if( iChar<0 || iChar>9 ) { iSum=0; break; }
				if( (i+1)%2==0 ) iChar*=3;
				iSum+=iChar;
			}
			if( iSum>0 )
			{
				int iCheck=0;
				if( iSum%10>0 ) iCheck=10-iSum%10;

				if( iCheck==eanBytes[12]-48 ) bRet = true;
			}
		}
		return bRet;
	}

	public static boolean check( String ean )
	{
		boolean bRet = false;
		if( ean!=null && ean.length()==13 )
		{
			byte[] eanBytes = ean.getBytes();
			int iCheck = -1;
			try
			{
				iCheck = getCheckSum( ean.substring(0,12) );
			}
			catch (Exception e ) { iCheck=-1; }

			if( iCheck==eanBytes[12]-48 ) bRet = true;		
		}
		return bRet;
	}

	public static int getCheckSum( String ean ) throws Exception
	{
		int iCheck = -1;
		if( ean!=null && ean.length()==12 )
		{
			byte[] eanBytes = ean.getBytes();
			int iSum=0;
			for( int i=11; i>=0; i-- )
			{
				int iChar = (int)eanBytes[i] - 48;
				if( iChar<0 || iChar>9 ) { iSum=0; break; }
				if( (i+1)%2==0 ) iChar*=3;
				iSum+=iChar;
			}
			if( iSum>0 )
			{
				// Example: a weighted sum of 57 gives 10-7=3, and a sum of 60 gives 0. A sum of 0,
				// from a non-digit or an all-zero prefix, leaves -1.
				if( iSum%10>0 ) iCheck=10-iSum%10;
				else iCheck=0;
			}
		}
		else
		{
			throw( new Exception( "EAN ("+ean+") has not 12 Chars" ) );
		}
		return iCheck;
	}

	public static void main( String[] args ) throws Exception
	{
		System.err.println( EanCheck.check("3398915738895") );
		System.err.println( EanCheck.check("0000100738896") );
		System.err.println( EanCheck.check("5452000908339") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010073889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010173889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010273889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010373889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010473889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010573889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010673889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010773889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("000010873889") );
		System.err.println( "CheckSum : "+EanCheck.getCheckSum("0000109738988") );
	}
}
