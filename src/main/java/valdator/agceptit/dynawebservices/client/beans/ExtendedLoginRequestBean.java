package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing an extended login request: the login plus the calling module's
 * and client's names.
 *
 */
public class ExtendedLoginRequestBean extends LoginRequestBean
{
	/** moduleInfo */
	private String moduleInfo = null;

	/** clientInfo */
	private String clientInfo = null;

	public String getModuleInfo()
	{
		return moduleInfo;
	}

	public void setModuleInfo(String moduleInfo)
	{
		this.moduleInfo = moduleInfo;
	}

	public String getClientInfo()
	{
		return clientInfo;
	}

	public void setClientInfo(String clientInfo)
	{
		this.clientInfo = clientInfo;
	}

}
