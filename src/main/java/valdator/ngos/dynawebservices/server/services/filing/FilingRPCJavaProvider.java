package valdator.ngos.dynawebservices.server.services.filing;

import valdator.ngos.dynawebservices.client.beans.filing.DownloadFileRequestBean;
import valdator.ngos.dynawebservices.client.beans.filing.UploadFileRequestBean;

import javax.servlet.http.HttpServletResponse;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.providers.RPCJavaProvider;

/**
 * The router's provider for the MetaDb providers (named by MetaDbConfigManager): before the plain
 * RPC call it gives an upload request the stream of the request's first attachment and a download
 * request the servlet response and its output stream, which the wire beans do not carry.
 */
public class FilingRPCJavaProvider extends RPCJavaProvider {

	public void invoke(SOAPContext reqContext, SOAPContext resContext) throws SOAPException {
		try {
			for (Object param : call.getParams()) {
				Object bean = ((Parameter) param).getValue();
				if (bean instanceof UploadFileRequestBean && reqContext.getCount() > 1) {
					((UploadFileRequestBean) bean).setInStream(reqContext.getBodyPart(1).getInputStream());
				} else if (bean instanceof DownloadFileRequestBean) {
					HttpServletResponse response = (HttpServletResponse) reqContext.getProperty(Constants.BAG_HTTPSERVLETRESPONSE);
					((DownloadFileRequestBean) bean).setServletResponse(response);
					((DownloadFileRequestBean) bean).setOutStream(response.getOutputStream());
				}
			}
		} catch (Exception e) {
			throw new SOAPException(Constants.FAULT_CODE_SERVER, "Cannot hand on the request's streams: " + e, e);
		}
		super.invoke(reqContext, resContext);
	}
}
