package valdator.agceptit.dynawebservices.client.beans;

/**
 * Application bean representing a get text response: one text per requested key, in order.
 *
 */
public class GetTextResponseBean extends DynaGenericResponseBean
{
	/** texts */
	private String[] texts = null;

	public String[] getTexts()
	{
		return texts;
	}

	public void setTexts(String[] texts)
	{
		this.texts = texts;
	}

}
