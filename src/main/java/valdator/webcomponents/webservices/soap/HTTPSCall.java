package valdator.webcomponents.webservices.soap;

import org.apache.soap.rpc.Call;

/**
 * The SOAP RPC call of the web service helpers. Apache SOAP's HTTP transport serves both http
 * and https URLs; the timeout set on the call applies to the connection.
 */
public class HTTPSCall extends Call {

	public HTTPSCall() {
		super();
	}
}
