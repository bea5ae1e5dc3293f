package valdator.roi.ejb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryGroupObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.exception.RoiException;
import valdator.roi.sessionfacade.beans.AppUserProfileObjectSessionFacade;
import valdator.roi.sessionfacade.beans.CustomAclObjectSessionFacade;
import valdator.roi.sessionfacade.beans.DirectoryGroupObjectSessionFacade;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

public class AccessAndUsersTest {

	private static SessionController sc;

	private static FolderObjectClientBean myFiles;

	private static DirectoryUserObjectClientBean alice;

	private static DirectoryGroupObjectClientBean staff;

	private static DirectoryGroupObjectClientBean everybody;

	@BeforeClass
	public static void repository() throws Exception {
		RoiTestDatabase.fresh("roi_test_access");
		sc = RoiTestDatabase.connectSystemUser();
		myFiles = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles");
		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("alice");
		user.setPassWord("secret");
		user.setEmailAddresses(new String[] { "alice@example.org" });
		user.setGivenName("Alice");
		user.setFamilyName("Smith");
		user.setLanguage("en");
		user.check(null);
		alice = (DirectoryUserObjectClientBean) user.create();
		staff = group("staff", alice);
		everybody = group("everybody", staff);
	}

	private static DirectoryGroupObjectClientBean group(String name, DirectoryObjectClientBean member) throws Exception {
		DirectoryGroupObjectSessionFacade facade = new DirectoryGroupObjectSessionFacade(sc);
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, name);
		facade.setAddMembers(new String[] { member.getId().toString() });
		return (DirectoryGroupObjectClientBean) facade.create();
	}

	private static AccessControlListObjectClientBean acl(String name) throws Exception {
		CustomAclObjectSessionFacade facade = new CustomAclObjectSessionFacade(sc);
		facade.setAttribute(GlobalObjectClientBean.NAME_ATTRIBUTE, name);
		return (AccessControlListObjectClientBean) facade.create();
	}

	private static GlobalObjectClientBean object(String name, AccessControlListObjectClientBean acl) throws Exception {
		GlobalObjectClientBeanDefinition def = new GlobalObjectClientBeanDefinition(sc);
		def.setName(name);
		def.setAcl(acl);
		def.setAddToFolderOption(myFiles);
		return sc.createGlobalObject(def);
	}

	private static void entry(AccessControlListObjectClientBean acl, DirectoryObjectClientBean grantee, boolean granted, String bundle)
			throws Exception {
		AccessControlEntryObjectClientBeanDefinition def = new AccessControlEntryObjectClientBeanDefinition(sc);
		def.setGrantee(grantee);
		def.setGranted(granted);
		def.addPermissionBundles(new GlobalObjectClientBean[] { sc.getGlobalObjectById(
				ObjectStore.findByAttribute("PERMISSIONBUNDLEOBJECT", "NAME", bundle).get(0)) });
		acl.grantOrRevokeAccess(def);
	}

	private static void refused(Callable<Object> operation) throws Exception {
		refused(ExceptionUtils.NOT_ALLOWED, operation);
	}

	private static void refused(String key, Callable<Object> operation) throws Exception {
		try {
			operation.call();
			fail("allowed");
		} catch (RoiException e) {
			assertEquals(key, e.getErrorKey());
		}
	}

	@Test
	public void rightsComeWithGrantsAndGoWithRefusals() throws Exception {
		AccessControlListObjectClientBean shared = acl("Shared");
		GlobalObjectClientBean doc = object("doc", shared);
		SessionController asAlice = RoiTestDatabase.connect("alice", "secret");
		refused(() -> asAlice.getGlobalObjectById(doc.getId()));
		assertNull(((FolderObjectClientBean) asAlice.getObjectUnchecked(new AttributeValue(myFiles.getId()))).getItem("doc"));

		entry(shared, everybody, true, "AG_PB_READ");
		GlobalObjectClientBean docAsAlice = asAlice.getGlobalObjectById(doc.getId());
		assertTrue(doc.checkEffectiveAccess(alice, AccessLevel.READ));
		assertFalse(docAsAlice.checkEffectiveAccess(AccessLevel.WRITE));
		refused(() -> { docAsAlice.setName("renamed"); return null; });
		refused(() -> { docAsAlice.delete(); return null; });

		entry(shared, staff, true, "AG_PB_ALL");
		docAsAlice.setName("renamed");
		assertEquals("renamed", sc.getGlobalObjectById(doc.getId()).getName());

		entry(shared, alice, false, "AG_PB_READ");
		refused(() -> asAlice.getGlobalObjectById(doc.getId()));
		assertEquals(0, AccessLevel.resolveAcl(alice.getId(), shared.getId()) & AccessLevel.READ);

		entry(shared, alice, true, "AG_PB_ALL");
		asAlice.getGlobalObjectById(doc.getId()).delete();
		assertNull(sc.getGlobalObjectById(doc.getId()));

		// "Public" lets every user read and get the content, "Private" only the owner
		GlobalObjectClientBean open = object("open", sc.getAclByName("Public"));
		GlobalObjectClientBean closed = object("closed", sc.getAclByName("Private"));
		assertEquals(AccessLevel.READ | AccessLevel.GETCONTENT, AccessLevel.effectiveAccess(alice.getId(), open));
		refused(() -> { asAlice.getGlobalObjectById(open.getId()).setName("renamed"); return null; });
		refused(() -> asAlice.getGlobalObjectById(closed.getId()));
	}

	@Test
	public void aclEntriesItemsContentAndTheSystemUserAreGuarded() throws Exception {
		AccessControlListObjectClientBean readers = acl("Readers");
		entry(readers, alice, true, "AG_PB_READ");
		GlobalObjectClientBeanDefinition def = new valdator.roi.ejb.client.beans.FolderObjectClientBeanDefinition(sc);
		def.setName("guarded");
		def.setAcl(readers);
		FolderObjectClientBean folder = (FolderObjectClientBean) sc.createGlobalObject(def);
		folder.addItem(object("item", readers));
		SessionController asAlice = RoiTestDatabase.connect("alice", "secret");
		AccessControlListObjectClientBean readersAsAlice = (AccessControlListObjectClientBean) asAlice.getObjectUnchecked(new AttributeValue(readers.getId()));
		refused(() -> { entry(readersAsAlice, everybody, true, "AG_PB_ALL"); return null; });
		refused(() -> { readersAsAlice.removeAccessControlEntryObject(readersAsAlice.getAccessControlEntries(alice)); return null; });
		FolderObjectClientBean folderAsAlice = (FolderObjectClientBean) asAlice.getGlobalObjectById(folder.getId());
		GlobalObjectClientBean itemAsAlice = folderAsAlice.getItem("item");
		refused(() -> { folderAsAlice.removeItem(itemAsAlice); return null; });
		refused(() -> { itemAsAlice.getLeftwardRelations("FOLDERRELATIONOBJECT")[0].delete(); return null; });
		assertEquals(itemAsAlice.getId(), folderAsAlice.getItem("item").getId());

		GlobalObjectClientBeanDefinition bundle = new GlobalObjectClientBeanDefinition(sc, "PERMISSIONBUNDLEOBJECT");
		bundle.setName("READONLY");
		bundle.setAttribute("PERMISSIONS", AttributeValue.newAttributeValueObject(Long.valueOf(AccessLevel.READ)));
		sc.createGlobalObject(bundle);
		AccessControlListObjectClientBean lookers = acl("Lookers");
		entry(lookers, alice, true, "READONLY");
		GlobalObjectClientBeanDefinition file = new valdator.roi.ejb.client.beans.FileObjectClientBeanDefinition(sc);
		file.setName("report");
		file.setAcl(lookers);
		Long fileId = sc.createGlobalObject(file).getId();
		refused(() -> ((valdator.roi.ejb.common.ContentInterface) asAlice.getGlobalObjectById(fileId)).getContentStream());

		DirectoryUserObjectSessionFacade user = new DirectoryUserObjectSessionFacade(sc);
		user.setUserName("mallory");
		user.setPassWord("pw");
		user.create();
		SessionController asMallory = RoiTestDatabase.connect("mallory", "pw");
		asMallory.getLoginUser().setName("ROI");
		refused(() -> asMallory.getGlobalObjectById(folder.getId()));
	}

	@Test
	public void usersGroupsAndProfiles() throws Exception {
		DirectoryUserObjectClientBean found = sc.getUserByName("ALICE");
		assertEquals(alice.getId(), found.getId());
		assertEquals("Alice Smith", found.getInfoUserProfile().getFullName());
		assertEquals("en", found.getInfoUserProfile().getLanguage());
		DirectoryUserObjectSessionFacade duplicate = new DirectoryUserObjectSessionFacade(sc);
		duplicate.setUserName("Alice");
		duplicate.setPassWord("x");
		refused("valdator.roi.remote.exception.UserAlreadyExists", duplicate::create);
		duplicate.setUserName(" ");
		refused("valdator.roi.remote.exception.InvalidUserName", duplicate::create);
		DirectoryUserObjectSessionFacade rename = new DirectoryUserObjectSessionFacade(sc);
		rename.setGlobalObject(sc.getUserByName("roi"));
		rename.setUserName("alice");
		refused("valdator.roi.remote.exception.UserAlreadyExists", rename::update);

		assertEquals(staff.getId(), sc.getGroupByName("staff").getId());
		assertTrue(staff.isDirectMember(alice));
		assertFalse(everybody.isDirectMember(alice));
		assertEquals(2, everybody.getAllMembers().length);
		assertEquals(alice.getId(), everybody.getAllUserMembers()[0].getId());
		DirectoryGroupObjectSessionFacade cycle = new DirectoryGroupObjectSessionFacade(sc);
		cycle.setGlobalObject(staff.getId());
		cycle.setAddMembers(new String[] { everybody.getId().toString() });
		try {
			cycle.update();
			fail("cycle accepted");
		} catch (RoiException e) {
			assertEquals("valdator.roi.remote.exception.GroupCycle", e.getErrorKey());
		}
		assertEquals(1, ((DirectoryGroupObjectClientBean) sc.getGlobalObjectById(staff.getId())).getDirectMembers().length);

		assertNull(alice.getApplicationUserProfile("desk4web", "startTime"));
		AppUserProfileObjectSessionFacade profile = new AppUserProfileObjectSessionFacade(sc);
		profile.setDirectoryUserObject(alice);
		profile.setApplication("desk4web");
		profile.setKeyword("startTime");
		profile.setValue("8");
		profile.create();
		AppUserProfileObjectSessionFacade change = new AppUserProfileObjectSessionFacade(sc);
		change.setGlobalObject(alice.getApplicationUserProfile("desk4web", "startTime"));
		change.setValue("9");
		change.update();
		assertEquals("9", alice.getApplicationUserProfile("desk4web", "startTime").getAppValue());
	}

	@Test
	public void eventAssistanceEntriesReachTheReadersAndCanBeMarkedRead() throws Exception {
		AccessControlListObjectClientBean team = acl("Team");
		entry(team, staff, true, "AG_PB_READ");
		GlobalObjectClientBean note = object("note", team);
		SessionController asAlice = RoiTestDatabase.connect("alice", "secret");
		EventAssistanceBean[] entries = asAlice.getEventAssistanceEntries();
		assertEquals(1, entries.length);
		assertEquals(note.getId(), entries[0].getGlobalObject().getId());
		assertEquals(EventAssistanceBean.CREATE_EVENT, entries[0].getEventType());
		assertEquals(0, sc.getEventAssistanceEntries().length);

		asAlice.setEventAssistanceEntryRead(entries[0].getId());
		assertTrue(asAlice.getEventAssistanceEntries()[0].isRead());
		GlobalObjectClientBeanDefinition def = (GlobalObjectClientBeanDefinition) note.getNewDefinition(sc);
		def.setSystemOption("doNotEA", "true");
		def.setName("quiet");
		note.update(def);
		assertEquals(1, asAlice.getEventAssistanceEntries().length);
		note.setName("loud");
		assertEquals(EventAssistanceBean.UPDATE_EVENT, asAlice.getEventAssistanceEntries()[0].getEventType());
		assertFalse(asAlice.getEventAssistanceEntries()[0].isRead());
	}
}
