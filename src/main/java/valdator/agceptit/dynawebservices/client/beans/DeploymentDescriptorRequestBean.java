package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing a deployment descriptor request: the provider asked for.
 *
 */
public class DeploymentDescriptorRequestBean extends DynaGenericRequestBean
{
	/** serviceName */
	private String serviceName = null;

	public String getServiceName()
	{
		return serviceName;
	}

	public void setServiceName(String serviceName)
	{
		this.serviceName = serviceName;
	}

}
