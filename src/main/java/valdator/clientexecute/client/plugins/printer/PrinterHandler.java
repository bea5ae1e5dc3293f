/*
 * Relays one print request: it takes the request body waiting on the client's reader, sends it
 * with IPP headers to the local print service on port 631 at the path in globalAction, and copies
 * the response bytes back to the client socket.
 */
package valdator.clientexecute.client.plugins.printer;

import valdator.clientexecute.client.beans.ClientExecuteRequestBean;
import valdator.commons.http.HTTPUtils;
import valdator.commons.string.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Hashtable;

public class PrinterHandler

{

	public void doFunction(String sessionId, String url, ClientExecuteRequestBean requestBean, String redirectUrl, Socket socket, BufferedReader bStream, Hashtable orgParameters, String globalAction) throws Throwable
	{

		char[] cBuf = new char[125];
		
		// Reads chunks of at most 125 chars while more input is ready. Only the chars actually
		// read are turned into the request body.
		int charsRead = bStream.read(cBuf);
		System.err.println("Read: " + charsRead);
		StringBuilder body = new StringBuilder();
		while (charsRead > 0)
		{
			body.append(cBuf, 0, charsRead);
			if (!bStream.ready())
			{
				break;
			}
			charsRead = bStream.read(cBuf);
		}
		String s = body.toString();
		StringUtils sss = new StringUtils();
		char[] c = new char[] { (char) 3 };
		String sss1 = new String(c);
		System.err.println(s);
		byte[] bytes = s.getBytes();
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

		HTTPUtils httpUtils = new HTTPUtils();
		Hashtable headers = new Hashtable();

		headers.put("Content-Type", "application/ipp");
		headers.put("User-Agent", "Internet Print Provider");
		headers.put("Host", "printhost.example:631");
		// Taken from the encoded bytes rather than the char count, because the platform default
		// charset used by getBytes may encode one char as several bytes.
		headers.put("Content-Length", "" + bytes.length);
		headers.put("Connection", "Keep-Alive");
		headers.put("Cache-Control", "no-cache");

		InputStream is = httpUtils.sendGetStream(bais, bytes.length, "http://localhost:631/" + globalAction, headers);

		OutputStream os = socket.getOutputStream();
		try
		{
			// Copies in 10 KB chunks until a read returns no bytes or end of stream; a read or
			// write error is logged and both streams are still closed below.
			byte[] buffer = new byte[10240];
			while (true)
			{
				int len = is.read(buffer, 0, 10240);
				String s1 = new String(buffer);
				System.err.println(s1);
				System.err.println("read: " + len);
				if (len <= 0)
				{
					break;
				}
				os.write(buffer, 0, len);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
		// Closing a socket's output stream also closes the socket, so the client connection ends
		// after this one response.
		os.close();
		is.close();
	}
}
