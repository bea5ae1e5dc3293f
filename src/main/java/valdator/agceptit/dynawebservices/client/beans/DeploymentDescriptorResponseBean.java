package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing a deployment descriptor response.
 *
 */
public class DeploymentDescriptorResponseBean extends DynaGenericResponseBean
{
	/** methods */
	private String[] methods = null;

	/** providerClass */
	private String providerClass = null;

	/** typeMappings */
	private TypeMappingResponseBean[] typeMappings = null;

	/**
	 * @return String[]
	 */
	public String[] getMethods()
	{
		// The arrays are stored and returned as given, not copied, so a caller changing an element
		// also changes this bean. All three fields stay null until set.
		return methods;
	}

	/**
	 * @param methods
	 */
	public void setMethods(String[] methods)
	{
		this.methods = methods;
	}

	/**
	 * @return String
	 */
	public String getProviderClass()
	{
		return providerClass;
	}

	/**
	 * @param providerClass
	 */
	public void setProviderClass(String providerClass)
	{
		this.providerClass = providerClass;
	}

	/**
	 * @return TypeMappingResponseBean[]
	 */
	public TypeMappingResponseBean[] getTypeMappings()
	{
		return typeMappings;
	}

	/**
	 * @param typeMappings
	 */
	public void setTypeMappings(TypeMappingResponseBean[] typeMappings)
	{
		this.typeMappings = typeMappings;
	}

}
