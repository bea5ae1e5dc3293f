package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing a get text request.
 *
 */
public class GetTextRequestBean extends DynaGenericRequestBean
{
	/** array with the textKeys to retrieve */
	private String[] textKeys = null;

	/**
	 * Gets the textKeys
	 * @return returns a String[]
	 */
	public String[] getTextKeys()
	{
		return textKeys;
	}

	/**
	 * Sets the textKeys
	 * @param textKeys The textKeys to set
	 */
	public void setTextKeys(String[] textKeys)
	{
		// The array is kept as given, not copied. It stays null until set.
		this.textKeys = textKeys;
	}

}
