package valdator.documentservice.client.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

/**
 * The results of a document service as two arrays of the same length.
 */
public class DocumentServiceResponseBean extends DynaGenericResponseBean
{
	private String[] parameterNames = null;
	private String[] parameterValues = null;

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
