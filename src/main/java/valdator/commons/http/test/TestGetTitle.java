/*
 * Fetches a page with a GET request and returns the text between the first pair of title tags
 * found on one line. It returns null if no such line exists or if any exception occurs.
 */
package valdator.commons.http.test;

import valdator.commons.http.HTTPUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TestGetTitle
{
	public String getTitle(String adr)
	{
		String title = null;
		try
		{
			HTTPUtils hu = new HTTPUtils();
			
			InputStream	is = hu.sendGetRequest(adr, null);
			
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while((line = br.readLine()) != null)
			{
				// Tags are matched case-insensitively, but the substring is cut from the original
				// line, and 7 is the length of <title>. A title split across lines is never found.
				int pos1 = line.toLowerCase().indexOf("<title>");
				int pos2 = line.toLowerCase().indexOf("</title>");
				if(pos1 != -1 && pos2 != -1)
				{
					title = line.substring(pos1 + 7, pos2);	
					break;
				}
			}
			br.close();
		}
		catch(Exception ex)
		{
			
		}
		return title;
		
		
	}
	
	public static void main ( String[] args )
	{
		TestGetTitle tgt = new TestGetTitle();
		System.err.println ( tgt.getTitle ( "http://www.vendor-home.example" ) );
	}
	
}
