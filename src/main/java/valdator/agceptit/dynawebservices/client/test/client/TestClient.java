/*
 * Runs a manual round trip against the web services: log in with fixed credentials, print whether
 * the response reports a connection and which session id it returned, then log out. Logout must
 * follow login because it is given the session id from the login response. Any Throwable is caught
 * and its stack trace printed to standard error, so main returns normally.
 */
package valdator.agceptit.dynawebservices.client.test.client;

import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LogoutRequestBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;

public class TestClient
{

    public TestClient()
    {
    }

    public void startTest()
    {
        try
        {
            DynaWebservicesCall call = new DynaWebservicesCall();
            LoginRequestBean reqBean = new LoginRequestBean();
            reqBean.setUserName("demo");
            reqBean.setPassWord("PASSWORD_PLACEHOLDER");
            // No session exists yet, so null goes in the first argument, where logout later passes
            // the session id.
            LoginResponseBean responseBean = call.login(null, reqBean);
            System.err.println("We are connected ? " + responseBean.getConnected() + ", sessionId: " + responseBean.getWsSessionId());
            LogoutRequestBean logout = new LogoutRequestBean();
            call.logout(responseBean.getWsSessionId(), logout);
        }
        catch (Throwable t)
        {
            t.printStackTrace(System.err);
        }
    }

    public static void main(String[] args)
    {
        TestClient tClient = new TestClient();
        tClient.startTest();
    }

}
