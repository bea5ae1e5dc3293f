package valdator.agceptit.dynawebservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

import valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DeploymentDescriptorResponseBean;
import valdator.agceptit.dynawebservices.client.beans.GetTextRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LogoutRequestBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.agceptit.dynawebservices.client.metadb.beans.IsConnectedRequestBean;
import valdator.agceptit.dynawebservices.client.metadb.beans.PropertyRequestBean;
import valdator.agceptit.dynawebservices.client.metadb.interfaces.MetaDbWebServiceAccessorImpl;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.agceptit.metadb.client.common.MetaDbEnvironment;
import valdator.agceptit.metadb.client.common.MetaDbException;
import valdator.ngos.dynawebservices.server.installation.InstallNgOsWebservicesServer;
import valdator.roi.RoiTestDatabase;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

/**
 * The web services client (DynaWebservicesCall) against the router in Jetty with the shipped soap.xml (descriptors from
 * MetaDb, which InstallNgOsWebservicesServer fills).
 */
public class StaticNgOsServiceTest {

	private static MetaDb metaDb(String url, String user, String password) throws MetaDbException {
		MetaDbEnvironment env = new MetaDbEnvironment();
		env.setParameter("valdator.agceptit.metadb.JavaInterface", MetaDbWebServiceAccessorImpl.class.getName());
		env.setParameter("webServiceUrl", url);
		env.setParameter("userName", user);
		env.setParameter("passWord", password);
		return MetaDb.getInstance(env);
	}

	@Test
	public void clientLogsInReadsMetaDbAndLogsOut() throws Throwable {
		RoiTestDatabase.fresh("roi_test_soap");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(RoiTestDatabase.connectSystemUser());
		user.setUserName("anna");
		user.setPassWord("secret");
		user.setLanguage("de");
		user.create();
		new InstallNgOsWebservicesServer(new String[] { "roi", "roi", "src/main/resources/valdator/ngos/dynawebservices/server" });

		Server server = RoiTestDatabase.startRouter();
		try {
			String url = "http://localhost:" + RoiTestDatabase.port(server) + "/dynawebservices/call";
			DynaWebservicesCall call = new DynaWebservicesCall(url);

			LoginRequestBean login = new LoginRequestBean();
			login.setUserName("anna");
			login.setPassWord("wrong");
			LoginResponseBean refused = call.login(null, login);
			assertFalse(refused.getConnected());
			assertEquals(-2, refused.getErrorCode());
			try {
				metaDb(url, "anna", "wrong");
				throw new AssertionError("wrong password accepted");
			} catch (MetaDbException e) {
				assertEquals("valdator.agceptit.metadb.remote.exception.AuthentificationFailed", e.getErrorKey());
			}

			login.setPassWord("secret");
			LoginResponseBean anna = call.login(null, login);
			assertTrue(anna.getLogError(), anna.getConnected());
			GetTextRequestBean texts = new GetTextRequestBean();
			texts.setTextKeys(new String[] { "valdator.agceptit.metadb.remote.exception.AuthentificationFailed", "valdator.test.NoText" });
			assertArrayEquals(new String[] { "Anmeldung fehlgeschlagen: Benutzername oder Passwort falsch.", "valdator.test.NoText" },
					call.getText(anna.getWsSessionId(), texts).getTexts());

			MetaDb system = metaDb(url, "roi", "roi");
			String provider = "MAIN_MODULE_MANAGEMENT/dynawebservices/providers/StaticNgOsService";
			assertEquals("valdator.ngos.dynawebservices.server.services.StaticNgOsService", system.getSimplePropertyValue(provider + "/class")[0]);
			assertTrue(Arrays.asList(system.listSimplePropertyBundle(provider + "/methods")).contains("listProperties"));

			DeploymentDescriptorRequestBean ddRequest = new DeploymentDescriptorRequestBean();
			ddRequest.setServiceName("NgOSFilingService");
			DeploymentDescriptorResponseBean dd = call.getDeploymentDescriptor(system.getSessionKey(), ddRequest);
			assertEquals("valdator.ngos.dynawebservices.server.services.filing.FilingService", dd.getProviderClass());
			assertTrue(Arrays.asList(dd.getMethods()).contains("uploadFile"));
			assertNotNull(dd.getTypeMappings()[0].getBeanClass());
			try {
				call.callStaticService(null, "NoSuchProvider", "x", url, DeploymentDescriptorResponseBean.class, ddRequest);
				throw new AssertionError("unknown provider answered");
			} catch (DynaWebservicesException e) {
				assertEquals(DynaWebservicesException.PROVIDERNOTFOUND_CODE, e.getErrorCode());
			}

			call.logout(anna.getWsSessionId(), new LogoutRequestBean());
			assertTrue(call.isConnected(system.getSessionKey(), new IsConnectedRequestBean()).getIsConnected());
			assertFalse(call.isConnected(anna.getWsSessionId(), new IsConnectedRequestBean()).getIsConnected());
			PropertyRequestBean read = new PropertyRequestBean();
			read.setIdentifier(new PropertyIdentifierBean());
			read.getIdentifier().setPropertyKey(provider + "/class");
			assertNotNull(call.getProperty(system.getSessionKey(), read).getPropertyEntry());
			call.logout(system.getSessionKey(), new LogoutRequestBean());
			assertNull(call.getProperty(system.getSessionKey(), read).getPropertyEntry());
		} finally {
			server.stop();
		}
	}
}
