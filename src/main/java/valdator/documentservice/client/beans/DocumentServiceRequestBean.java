package valdator.documentservice.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;

/**
 * A call of a document service: its name and the caller's parameters as two arrays of the same
 * length.
 */
public class DocumentServiceRequestBean extends DynaGenericRequestBean
{
	private String serviceName = null;
	private String[] parameterNames = null;
	private String[] parameterValues = null;

	public String getServiceName()
	{
		return serviceName;
	}

	public void setServiceName(String serviceName)
	{
		this.serviceName = serviceName;
	}

	public String[] getParameterNames()
	{
		return parameterNames;
	}

	public void setParameterNames(String[] parameterNames)
	{
		this.parameterNames = parameterNames;
	}

	public String[] getParameterValues()
	{
		return parameterValues;
	}

	public void setParameterValues(String[] parameterValues)
	{
		this.parameterValues = parameterValues;
	}
}
