package valdator.ngos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import valdator.agceptit.dynawebservices.client.beans.DynaGenericRequestBean;
import valdator.agceptit.dynawebservices.client.beans.DynaGenericResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesException;
import valdator.ngos.dynawebservices.client.beans.BeginTransactionRequestBean;
import valdator.ngos.dynawebservices.client.beans.EndTransactionRequestBean;
import valdator.ngos.dynawebservices.client.beans.TransactionResponseBean;
import valdator.ngos.dynawebservices.client.beans.administration.*;
import valdator.ngos.dynawebservices.client.beans.common.ObjectLookupBean;
import valdator.ngos.dynawebservices.client.beans.filing.*;
import valdator.ngos.dynawebservices.client.beans.items.ItemsResponseBean;
import valdator.ngos.dynawebservices.client.beans.object.ClassObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.object.ClassObjectResponseBean;
import valdator.ngos.dynawebservices.client.beans.object.ObjectRequestBean;
import valdator.ngos.dynawebservices.client.beans.object.ObjectResponseBean;
import valdator.ngos.dynawebservices.client.beans.parsexml.ParseXMLRequestBean;
import valdator.ngos.dynawebservices.client.beans.parsexml.ParseXMLResponseBean;
import valdator.ngos.dynawebservices.server.common.DynaWebserviceTransactionHandler;
import valdator.ngos.dynawebservices.server.installation.InstallNgOsWebservicesServer;
import valdator.roi.RoiTestDatabase;
import valdator.ngos.dynawebservices.client.beans.filing.SetAclToObjectRequestBean;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.webcomponents.webservices.beans.WebServiceSessionBean;
import valdator.webcomponents.webservices.common.WebServiceUtils;

/**
 * The NgOS services InstallNgOsWebservicesServer registers, called over SOAP through DynaWebservicesCall
 * against the router in Jetty with the shipped soap.xml, in a web service session of the login.
 */
public class NgOsServicesTest {

	private static DynaWebservicesCall client;

	private static String wsSessionId;

	private static SessionController sc;

	private static Server server;

	private static String url;

	@BeforeClass
	public static void startRouter() throws Throwable {
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		RoiTestDatabase.fresh("roi_test_ngos");
		sc = RoiTestDatabase.connectSystemUser();
		new InstallNgOsWebservicesServer(new String[] { "roi", "roi", "src/main/resources/valdator/ngos/dynawebservices/server" });
		server = RoiTestDatabase.startRouter();
		url = "http://localhost:" + RoiTestDatabase.port(server) + "/dynawebservices/call";
		client = new DynaWebservicesCall(url);
		LoginRequestBean login = new LoginRequestBean();
		login.setUserName(sc.getCredential().getUserName());
		login.setPassWord(sc.getCredential().getPassWord());
		wsSessionId = client.login(null, login).getWsSessionId();
	}

	@AfterClass
	public static void stopRouter() throws Exception {
		server.stop();
	}

	private <T extends DynaGenericResponseBean> T call(String provider, String method, Class<T> type, DynaGenericRequestBean req)
			throws DynaWebservicesException {
		T response = type.cast(client.callStaticService(wsSessionId, provider, method, type, req));
		assertNull(response.getLogError(), response.getErrorKey());
		return response;
	}

	private static ObjectLookupBean path(String fullPath) {
		ObjectLookupBean lookup = new ObjectLookupBean();
		lookup.setFullPath(fullPath);
		return lookup;
	}

	private int fault(String provider, String method) {
		try {
			client.callStaticService(wsSessionId, provider, method, FilingResponseBean.class, new LockObjectRequestBean());
			throw new AssertionError(provider + "." + method + " answered");
		} catch (DynaWebservicesException e) {
			return e.getErrorCode();
		}
	}

	@Test
	public void ngOsServicesAnswerOverSoap() throws Throwable {
		{
			String admin = "NgOSAdministrationService";
			CreateGroupRequestBean group = new CreateGroupRequestBean();
			group.setDestinationFolder(path("/"));
			group.setName("ngosgroup");
			ObjectLookupBean groupLookup = call(admin, "createGroup", CreateGroupResponseBean.class, group).getGroup();
			CreateUserRequestBean user = new CreateUserRequestBean();
			user.setDestinationFolder(path("/"));
			user.setUserName("ngosuser");
			user.setPassWord("secret");
			ObjectLookupBean userLookup = call(admin, "createUser", CreateUserResponseBean.class, user).getUser();
			AddToGroupRequestBean add = new AddToGroupRequestBean();
			add.setGroup(groupLookup);
			add.setMembers(new ObjectLookupBean[] { userLookup });
			call(admin, "addToGroup", AdministrationResponseBean.class, add);
			assertEquals(userLookup.getObjectId(), ((DirectoryGroupObjectClientBean) sc.getGlobalObjectById(groupLookup.getObjectId()))
					.getDirectMembers()[0].getId());
			CreateAclRequestBean acl = new CreateAclRequestBean();
			acl.setDestinationFolder(path("/"));
			acl.setName("ngosacl");
			ObjectLookupBean aclLookup = call(admin, "createAcl", CreateAclResponseBean.class, acl).getAcl();
			AccessControlEntryBean entry = new AccessControlEntryBean();
			entry.setMember(groupLookup);
			entry.setMode("grant");
			entry.setPermissionBundle("AG_PB_WRITE");
			AddToAclRequestBean addAcl = new AddToAclRequestBean();
			addAcl.setAcl(aclLookup);
			addAcl.setAccessControlEntries(new AccessControlEntryBean[] { entry });
			call(admin, "addToAcl", AdministrationResponseBean.class, addAcl);
			GetAclEntriesRequestBean entries = new GetAclEntriesRequestBean();
			entries.setAcl(aclLookup);
			AccessControlEntryBean[] got = call(admin, "getAclEntries", GetAclEntriesResponseBean.class, entries).getAccessControlEntries();
			assertEquals(groupLookup.getObjectId(), got[0].getMember().getObjectId());

			ObjectRequestBean attributes = new ObjectRequestBean();
			attributes.setClassname("DIRECTORYUSEROBJECT");
			String[] names = call("NgOSObjectService", "getAllAttributesFromClassname", ObjectResponseBean.class, attributes).getAttributeNames();
			assertTrue(Arrays.toString(names), Arrays.asList(names).contains("ALIASES"));
			assertTrue(Arrays.asList(call("NgOSObjectService", "getAllClassObjects", ClassObjectResponseBean.class, new ClassObjectRequestBean())
					.getAllClassObjectNames()).contains("FolderObject"));

			ParseXMLRequestBean parse = new ParseXMLRequestBean();
			parse.setInnerXML("<Document><Object path=\"ngos/a\" class=\"FOLDEROBJECT\"><Attribute name=\"DESCRIPTION\">from XML</Attribute></Object>"
					+ "<Object path=\"ngos/b\" class=\"FOLDEROBJECT\"/></Document>");
			String[] created = call("NgOSParseXMLService", "parse", ParseXMLResponseBean.class, parse).getReturnValues();
			assertEquals("from XML", sc.getGlobalObjectById(Long.valueOf(created[0])).getDescription());

			// upload: the file goes as the request's attachment, as WebServiceUtils sends it
			String filing = "NgOSFilingService";
			UploadFileRequestBean upload = new UploadFileRequestBean();
			upload.setName("hello.txt");
			upload.setDestinationFolder(path("/ngos/a"));
			upload.setServiceMethod("uploadFile");
			WebServiceUtils wsu = new WebServiceUtils();
			wsu.addAttachments(new DataHandler(new ByteArrayDataSource("hello".getBytes("UTF-8"), "text/plain")), "hello.txt");
			UploadFileResponseBean uploaded = (UploadFileResponseBean) wsu.callWebService(wsSessionId, url, upload, filing, "uploadFile",
					UploadFileResponseBean.class);
			assertNull(uploaded.getLogError(), uploaded.getErrorKey());
			ObjectLookupBean file = new ObjectLookupBean();
			file.setObjectId(Long.valueOf(uploaded.getObjectId()));

			MoveObjectRequestBean move = new MoveObjectRequestBean();
			move.setObject(file);
			move.setFromFolder(path("/ngos/a"));
			move.setToFolder(path("/ngos/b"));
			call(filing, "moveObject", FilingResponseBean.class, move);
			LinkObjectRequestBean link = new LinkObjectRequestBean();
			link.setObject(file);
			link.setToFolder(path("/ngos/a"));
			call(filing, "linkObject", FilingResponseBean.class, link);
			assertEquals(2, sc.getGlobalObjectById(file.getObjectId()).getAllFolderPath().length);
			CopyObjectRequestBean copy = new CopyObjectRequestBean();
			copy.setObject(file);
			copy.setToFolder(path("/ngos"));
			ObjectLookupBean copied = new ObjectLookupBean();
			copied.setObjectId(call(filing, "copyObject", ItemsResponseBean.class, copy).getItems()[0].getObjectId());
			LockObjectRequestBean lock = new LockObjectRequestBean();
			lock.setObject(copied);
			lock.setLockState(1);
			call(filing, "lockObject", FilingResponseBean.class, lock);
			assertTrue(sc.getGlobalObjectById(copied.getObjectId()).isLocked());
			DeleteObjectRequestBean delete = new DeleteObjectRequestBean();
			delete.setObject(copied);
			call(filing, "deleteObject", FilingResponseBean.class, delete);
			assertNull(sc.findGlobalObjectByPath("/ngos/hello.txt"));

			// download: the service writes the content to the servlet response
			HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			http.setRequestProperty("SOAPAction", "\"\"");
			try (OutputStream out = http.getOutputStream()) {
				out.write(("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" "
						+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><SOAP-ENV:Body>"
						+ "<ns1:downloadFile xmlns:ns1=\"urn:NgOSFilingService\" SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
						+ "<DownloadFileRequestBean xsi:type=\"ns1:DownloadFileRequestBean\"><wsSessionId xsi:type=\"xsd:string\">" + wsSessionId
						+ "</wsSessionId><serviceMethod xsi:type=\"xsd:string\">downloadFile</serviceMethod><object xsi:type=\"ns1:ObjectLookupBean\">"
						+ "<fullPath xsi:type=\"xsd:string\">/ngos/b/hello.txt</fullPath></object></DownloadFileRequestBean></ns1:downloadFile>"
						+ "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes("UTF-8"));
			}
			try (InputStream in = http.getInputStream()) {
				assertEquals("hello", new String(in.readAllBytes(), "UTF-8"));
			}
			assertEquals("inline; filename=hello.txt", http.getHeaderField("Content-Disposition"));

			assertEquals(DynaWebservicesException.PROVIDERNOTFOUND_CODE, fault("NoSuchProvider", "lockObject"));
			assertEquals(DynaWebservicesException.UNKNOWN_CODE, fault(filing, "noSuchMethod"));
		}
	}

	private static ObjectLookupBean id(GlobalObjectClientBean object) {
		ObjectLookupBean lookup = new ObjectLookupBean();
		lookup.setObjectId(object.getId());
		return lookup;
	}

	private static GlobalObjectClientBean create(String path, String acl) throws Exception {
		GlobalObjectClientBean object = new RoiFileSystem(sc).createFullpath(path);
		if (acl != null) {
			object.setAcl(sc.getAclByName(acl));
		}
		return object;
	}

	@Test
	public void deleteToRecycleBinKeepsTheObject() throws Throwable {
		GlobalObjectClientBean bin = create("/bin/old", null);
		DeleteObjectRequestBean delete = new DeleteObjectRequestBean();
		delete.setObject(id(bin));
		delete.setDeleteToReycle(true);
		call("NgOSFilingService", "deleteObject", FilingResponseBean.class, delete);
		assertEquals(sc.getLoginUserId().longValue(), sc.getGlobalObjectById(bin.getId()).getAttribute(GlobalObjectClientBean.DELETOR_ATTRIBUTE).getLong());
		assertNull(sc.findGlobalObjectByPath("/bin/old"));
	}

	@Test
	public void aclPassesOnOnlyToObjectsOfTheFormerAclUnlessAllAreAsked() throws Throwable {
		for (String name : new String[] { "OptsTeam", "OptsOther", "OptsNew", "OptsAll" }) {
			CreateAclRequestBean acl = new CreateAclRequestBean();
			acl.setDestinationFolder(path("/"));
			acl.setName(name);
			call("NgOSAdministrationService", "createAcl", CreateAclResponseBean.class, acl);
		}
		GlobalObjectClientBean folder = create("/Opts", "OptsTeam");
		GlobalObjectClientBean a = create("/Opts/a", "OptsTeam");
		GlobalObjectClientBean b = create("/Opts/b", "OptsOther");
		SetAclToObjectRequestBean set = new SetAclToObjectRequestBean();
		set.setObject(id(folder));
		set.setAcl(id(sc.getAclByName("OptsNew")));
		set.setLeaveAcl(true);
		set.setSameAclOnly(true);
		call("NgOSFilingService", "setAclToObject", FilingResponseBean.class, set);
		assertEquals("OptsNew", sc.getGlobalObjectById(a.getId()).getAcl().getName());
		assertEquals("OptsOther", sc.getGlobalObjectById(b.getId()).getAcl().getName());
		set.setAcl(id(sc.getAclByName("OptsAll")));
		set.setSameAclOnly(false);
		call("NgOSFilingService", "setAclToObject", FilingResponseBean.class, set);
		assertEquals("OptsAll", sc.getGlobalObjectById(b.getId()).getAcl().getName());
	}

	@Test
	public void newUserHasHomeAndDeletedUserLeavesItAsAsked() throws Throwable {
		String admin = "NgOSAdministrationService";
		ObjectLookupBean[] users = new ObjectLookupBean[2];
		for (int i = 0; i < 2; i++) {
			CreateUserRequestBean user = new CreateUserRequestBean();
			user.setDestinationFolder(path("/"));
			user.setUserName("leaver" + i);
			user.setPassWord("secret");
			users[i] = call(admin, "createUser", CreateUserResponseBean.class, user).getUser();
			GlobalObjectClientBean myFiles = sc.findGlobalObjectByPath("/Home/leaver" + i + "/MyFiles");
			assertEquals(users[i].getObjectId(), myFiles.getOwner().getId());
			// the ACL of the parent folder (the root folder's "Public"), so that what she makes there can be shared
			assertEquals("Public", myFiles.getAcl().getName());
		}
		GlobalObjectClientBean owned = create("/left/work", null);
		owned.setAttribute(GlobalObjectClientBean.OWNER_ATTRIBUTE, new AttributeValue(users[0].getObjectId()));
		DeleteUserRequestBean delete = new DeleteUserRequestBean();
		delete.setUser(users[0]);
		delete.setOwningUser(id(sc.getLoginUser()));
		delete.setDeleteHomeFolder(true);
		call(admin, "deleteUser", AdministrationResponseBean.class, delete);
		assertNull(sc.findGlobalObjectByPath("/Home/leaver0"));
		assertEquals(sc.getLoginUserId(), sc.getGlobalObjectById(owned.getId()).getOwner().getId());
		delete.setUser(users[1]);
		delete.setDeleteHomeFolder(false);
		call(admin, "deleteUser", AdministrationResponseBean.class, delete);
		assertEquals(sc.getLoginUserId(), sc.findGlobalObjectByPath("/Home/leaver1/MyFiles").getOwner().getId());
	}

	@Test
	public void transactionWithoutTimeoutServesItsRequest() throws Exception {
		BeginTransactionRequestBean begin = new BeginTransactionRequestBean();
		begin.setWsSessionBean(new WebServiceSessionBean());
		DynaWebserviceTransactionHandler handler = DynaWebserviceTransactionHandler.beginTransaction(begin, "transaction");
		EndTransactionRequestBean end = new EndTransactionRequestBean();
		end.setWsSessionBean(begin.getWsSessionBean());
		assertTrue(DynaWebserviceTransactionHandler.runService(null, end, null, handler) instanceof TransactionResponseBean);
	}
}
