package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing one type mapping of a deployment descriptor: the bean's name on
 * the wire and its class.
 *
 */
public class TypeMappingResponseBean
{
	/** beanName */
	private String beanName = null;

	/** beanClass */
	private String beanClass = null;

	public String getBeanName()
	{
		return beanName;
	}

	public void setBeanName(String beanName)
	{
		this.beanName = beanName;
	}

	public String getBeanClass()
	{
		return beanClass;
	}

	public void setBeanClass(String beanClass)
	{
		this.beanClass = beanClass;
	}

}
