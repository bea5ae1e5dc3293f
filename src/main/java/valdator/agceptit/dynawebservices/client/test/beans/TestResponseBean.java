/*
 * Response bean that adds one string value, null until set, to what DynaGenericResponseBean
 * already carries.
 */
package valdator.agceptit.dynawebservices.client.test.beans;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;

public class TestResponseBean extends DynaGenericResponseBean
{
    private String responseValue = null;

    public String getResponseValue()
    {
        return responseValue;
    }

    public void setResponseValue(String responseValue)
    {
        this.responseValue = responseValue;
    }
}
