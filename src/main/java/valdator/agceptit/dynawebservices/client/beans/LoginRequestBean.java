package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing a login request: user name and password. It needs no connection,
 * since it makes one.
 *
 */
public class LoginRequestBean extends DynaGenericRequestBean
{
	/** userName */
	private String userName = null;

	/** passWord */
	private String passWord = null;

	/**
	 * Always false: the login is what connects.
	 */
	public boolean getNeedsConnection()
	{
		return false;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getPassWord()
	{
		return passWord;
	}

	public void setPassWord(String passWord)
	{
		this.passWord = passWord;
	}

}
