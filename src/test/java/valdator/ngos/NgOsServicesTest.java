package valdator.ngos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.ngos.dynawebservices.client.beans.administration.*;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.ngos.dynawebservices.client.beans.object.ClassObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.object.ObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.parsexml.ParseXMLRequestBean;
import valdator.ngos.dynawebservices.server.services.StaticNgOsService;
import valdator.ngos.dynawebservices.server.services.administration.AdministrationService;
import valdator.ngos.dynawebservices.server.services.object.ObjectService;
import valdator.ngos.dynawebservices.server.services.parsexml.ParseXMLService;
import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.common.SessionController;

/**
 * The NgOS services called in-process through their public methods, as the SOAP router calls
 * them, in a web service session opened by StaticNgOsService.login.
 */
public class NgOsServicesTest {

	private String wsSessionId;

	private <T extends DynaGenericRequestBean> T req(T bean, String method) {
		bean.setWsSessionId(wsSessionId);
		bean.setServiceMethod(method);
		return bean;
	}

	private static ObjectLookupBean path(String fullPath) {
		ObjectLookupBean lookup = new ObjectLookupBean();
		lookup.setFullPath(fullPath);
		return lookup;
	}

	private static <T extends DynaGenericResponseBean> T ok(T response) {
		assertNull(response.getLogError(), response.getErrorKey());
		return response;
	}

	@Test
	public void administrationObjectAndParseXmlAnswerInTheLoginSession() throws Throwable {
		System.setProperty("valdator.roi.IndexPath", "target/roiindex-ngos");
		RoiTestDatabase.fresh("roi_test_ngos");
		SessionController sc = RoiTestDatabase.connectSystemUser();
		LoginRequestBean login = new LoginRequestBean();
		login.setUserName(sc.getCredential().getUserName());
		login.setPassWord(sc.getCredential().getPassWord());
		login.setServiceMethod("login");
		wsSessionId = new StaticNgOsService().login(login).getWsSessionId();

		AdministrationService admin = new AdministrationService();
		CreateGroupRequestBean group = req(new CreateGroupRequestBean(), "createGroup");
		group.setDestinationFolder(path("/"));
		group.setName("ngosgroup");
		ObjectLookupBean groupLookup = ok(admin.createGroup(group)).getGroup();
		CreateUserRequestBean user = req(new CreateUserRequestBean(), "createUser");
		user.setDestinationFolder(path("/"));
		user.setUserName("ngosuser");
		user.setPassWord("secret");
		user.setEMailAddresses("a@example.org; b@example.org");
		user.setAliases(new String[] { "nu" });
		ObjectLookupBean userLookup = ok(admin.createUser(user)).getUser();
		AddToGroupRequestBean add = req(new AddToGroupRequestBean(), "addToGroup");
		add.setGroup(groupLookup);
		add.setMembers(new ObjectLookupBean[] { userLookup });
		ok(admin.addToGroup(add));
		assertEquals(userLookup.getObjectId(), ((DirectoryGroupObjectClientBean) sc.getGlobalObjectById(groupLookup.getObjectId()))
				.getDirectMembers()[0].getId());
		GetUserByAliasNameRequestBean alias = req(new GetUserByAliasNameRequestBean(), "getUserByAliasName");
		alias.setAliasName("nu");
		assertEquals("ngosuser", ok(admin.getUserByAliasName(alias)).getUserName());

		CreateAclRequestBean acl = req(new CreateAclRequestBean(), "createAcl");
		acl.setDestinationFolder(path("/"));
		acl.setName("ngosacl");
		ObjectLookupBean aclLookup = ok(admin.createAcl(acl)).getAcl();
		AccessControlEntryBean entry = new AccessControlEntryBean();
		entry.setMember(groupLookup);
		entry.setMode("grant");
		entry.setPermissionBundle("AG_PB_WRITE");
		AddToAclRequestBean addAcl = req(new AddToAclRequestBean(), "addToAcl");
		addAcl.setAcl(aclLookup);
		addAcl.setAccessControlEntries(new AccessControlEntryBean[] { entry });
		ok(admin.addToAcl(addAcl));
		GetAclEntriesRequestBean entries = req(new GetAclEntriesRequestBean(), "getAclEntries");
		entries.setAcl(aclLookup);
		AccessControlEntryBean[] got = ok(admin.getAclEntries(entries)).getAccessControlEntries();
		assertEquals(1, got.length);
		assertEquals(groupLookup.getObjectId(), got[0].getMember().getObjectId());
		assertEquals("grant", got[0].getMode());

		ObjectService objects = new ObjectService();
		ObjectRequestBean attributes = req(new ObjectRequestBean(), "getAllAttributesFromClassname");
		attributes.setClassname("DIRECTORYUSEROBJECT");
		String[] names = ok(objects.getAllAttributesFromClassname(attributes)).getAttributeNames();
		assertTrue(Arrays.toString(names), Arrays.asList(names).contains("ALIASES"));
		assertTrue(Arrays.asList(ok(objects.getAllClassObjects(req(new ClassObjectRequestBean(), "getAllClassObjects")))
				.getAllClassObjectNames()).contains("FolderObject"));

		ParseXMLRequestBean parse = req(new ParseXMLRequestBean(), "parse");
		parse.setInnerXML("<Document><Object path=\"ngos/imported\" class=\"FOLDEROBJECT\">"
				+ "<Attribute name=\"DESCRIPTION\">from XML</Attribute></Object></Document>");
		String[] created = ok(new ParseXMLService().parse(parse)).getReturnValues();
		assertEquals("from XML", sc.getGlobalObjectById(Long.valueOf(created[0])).getDescription());
		assertNotNull(sc.findGlobalObjectByPath("/ngos/imported"));
	}
}
