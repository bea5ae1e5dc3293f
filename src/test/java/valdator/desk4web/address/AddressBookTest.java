package valdator.desk4web.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import valdator.desk4web.address.ejb.client.beans.*;
import valdator.roi.RoiTestDatabase;
import valdator.roi.common.utils.InstallUtil;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.DirectoryUserObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.LinkObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiClass;
import valdator.roi.ejb.common.SessionController;
import valdator.roi.exception.RoiException;
import valdator.roi.sessionfacade.beans.DirectoryUserObjectSessionFacade;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class AddressBookTest {

	private static SessionController sc;

	private static FolderObjectClientBean myFiles;

	@BeforeClass
	public static void repository() throws Exception {
		RoiTestDatabase.fresh("roi_test_address");
		System.setProperty("valdator.roi.IndexPath", Files.createTempDirectory("roiindex").resolve("index").toString());
		sc = RoiTestDatabase.connectSystemUser();
		myFiles = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles");
		// the link classes come after the first start, registered as the application update 4_1_2 does
		String links = new File(AddressBookTest.class.getResource("D4wAddressLinkClasses.xml").toURI()).getPath();
		new InstallUtil().createDBObject(sc, "D4WADDRESSLINK", "", links);
		new InstallUtil().createDBObject(sc, "D4WADDRESSLINKRELATION", "", links);
	}

	private static GlobalObjectClientBean create(GlobalObjectClientBeanDefinition def, String name, FolderObjectClientBean folder)
			throws Exception {
		def.setName(name);
		if (folder != null) {
			def.setAddToFolderOption(folder);
		}
		return sc.createGlobalObject(def);
	}

	private static GlobalObjectClientBean reread(GlobalObjectClientBean object) throws Exception {
		return sc.getGlobalObjectById(object.getId());
	}

	private static boolean inBin(GlobalObjectClientBean object) throws Exception {
		return reread(object).getAttribute(GlobalObjectClientBean.DELETOR_ATTRIBUTE).getAttributeValue() != null;
	}

	private static D4wAddressContainerClientBean entry(D4wAddressClientBean address, String name, FolderObjectClientBean folder)
			throws Exception {
		D4wAddressContainerClientBeanDefinition def = new D4wAddressContainerClientBeanDefinition(sc);
		def.setAttribute(D4wAddressContainerClientBean.D4WADDRESS_ATTRIBUTE, AttributeValue.newAttributeValueObject(address));
		return (D4wAddressContainerClientBean) create(def, name, folder);
	}

	@Test
	public void addressBookKeepsEntriesInStepAndCascades() throws Exception {
		assertNull(RoiClass.get("D4WADDRESSFOLDER"));
		assertNull(RoiClass.get("D4WADDRESSMAILINGLIST"));
		Long publicAcl = sc.getAclByName("Public").getId();
		D4wAddressBookClientBean book = (D4wAddressBookClientBean) create(new D4wAddressBookClientBeanDefinition(sc), "Contacts", myFiles);
		assertEquals("AddressBook", book.getAreaName());

		// an organisation with its own container is that container's main object
		GlobalObjectClientBean orgData = create(new D4wAddressContainerClientBeanDefinition(sc), "Acme data", null);
		D4wAddressOrganisationClientBeanDefinition orgDef = new D4wAddressOrganisationClientBeanDefinition(sc);
		orgDef.setAttribute(D4wAddressClientBean.D4WADDRESSCONTAINER_ATTRIBUTE, AttributeValue.newAttributeValueObject(orgData));
		D4wAddressOrganisationClientBean org = (D4wAddressOrganisationClientBean) create(orgDef, "Acme", book);
		org.setMainObject(org);
		assertEquals("AddressOrganisation", org.getAreaName());
		assertEquals(org.getId(), reread(orgData).getMainObject().getId());

		D4wAddressDepartmentClientBeanDefinition depDef = new D4wAddressDepartmentClientBeanDefinition(sc);
		GlobalObjectClientBean depData = create(new D4wAddressContainerClientBeanDefinition(sc), "Sales data", null);
		depDef.setAttribute(D4wAddressClientBean.D4WADDRESSCONTAINER_ATTRIBUTE, AttributeValue.newAttributeValueObject(depData));
		depDef.setAttribute(GlobalObjectClientBean.MAINOBJECT_ATTRIBUTE, AttributeValue.newAttributeValueObject(org));
		D4wAddressDepartmentClientBean dep = (D4wAddressDepartmentClientBean) create(depDef, "Sales", org);
		assertEquals(org.getId(), dep.getOrganisation().getId());

		// the entry of a person in the department takes the organisation as main object and its ACL
		D4wAddressContainerClientBean entry = (D4wAddressContainerClientBean) reread(entry(dep, "Doe", dep));
		assertEquals(org.getId(), entry.getMainObject().getId());
		assertEquals(org.getAcl().getId(), entry.getAcl().getId());
		assertEquals(org.getId(), entry.getOrganisation().getId());
		D4wAddressInfoClientBeanDefinition infoDef = new D4wAddressInfoClientBeanDefinition(sc);
		infoDef.setJobTitle("Buyer");
		D4wAddressInfoClientBean info = (D4wAddressInfoClientBean) create(infoDef, "info", null);
		SuperObjectClientBeanDefinition withInfo = entry.getNewDefinition(sc);
		withInfo.setAttribute(D4wAddressContainerClientBean.D4WADDRESSINFO_ATTRIBUTE, AttributeValue.newAttributeValueObject(info));
		entry.update(withInfo);
		assertEquals(org.getId(), reread(info).getMainObject().getId());
		assertEquals(entry.getId(), info.getMyContainer().getId());

		// the person keeps the Public ACL; data, phone, mail, link and note follow the main object
		D4wAddressPersonClientBeanDefinition personDef = new D4wAddressPersonClientBeanDefinition(sc);
		personDef.setGivenName("Jane");
		personDef.setFamilyName("Doe");
		personDef.setAcl(sc.getAclByName("Private"));
		D4wAddressPersonClientBean person = (D4wAddressPersonClientBean) create(personDef, "D4WADDRESSPERSON_1", null);
		assertEquals(publicAcl, person.getAcl().getId());
		entry.addRelationship(person, new D4wAddressPersonRelationClientBeanDefinition(sc));
		D4wAddressDataClientBeanDefinition dataDef = new D4wAddressDataClientBeanDefinition(sc);
		dataDef.setStreet1("Main Street");
		dataDef.setCity("Berlin");
		D4wAddressPhoneClientBeanDefinition phoneDef = new D4wAddressPhoneClientBeanDefinition(sc);
		phoneDef.setNumber("12345");
		D4wAddressEmailClientBeanDefinition mailDef = new D4wAddressEmailClientBeanDefinition(sc);
		mailDef.setMailAddress("jane@example.org");
		D4wAddressLinkClientBeanDefinition linkDef = new D4wAddressLinkClientBeanDefinition(sc);
		linkDef.setAttribute(LinkObjectClientBean.LINK_ATTRIBUTE, AttributeValue.newAttributeValueObject("http://example.org"));
		GlobalObjectClientBean[] parts = { create(dataDef, "data", null), create(phoneDef, "phone", null), create(mailDef, "mail", null),
				create(linkDef, "link", null), create(new D4wAddressNoteClientBeanDefinition(sc), "note", null) };
		RelationObjectClientBeanDefinition[] relations = { new D4wAddressDataRelationClientBeanDefinition(sc),
				new D4wAddressPhoneRelationClientBeanDefinition(sc), new D4wAddressEmailRelationClientBeanDefinition(sc),
				new D4wAddressLinkRelationClientBeanDefinition(sc), new D4wAddressNoteRelationClientBeanDefinition(sc) };
		for (int i = 0; i < parts.length; i++) {
			entry.addRelationship(parts[i], relations[i]);
			assertEquals(org.getId(), reread(parts[i]).getMainObject().getId());
		}
		((D4wAddressPhoneClientBean) reread(parts[1])).setNumber("54321");
		assertEquals("Berlin", entry.getD4wAddressData().getCity());
		assertEquals(person.getId(), entry.getD4wAddressPerson().getId());

		// one directory user per person
		DirectoryUserObjectSessionFacade userFacade = new DirectoryUserObjectSessionFacade(sc);
		userFacade.setUserName("jdoe");
		userFacade.setPassWord("secret");
		userFacade.setAccessControlList(sc.getAclByName("Public"));
		DirectoryUserObjectClientBean user = (DirectoryUserObjectClientBean) userFacade.create();
		person.setDirectoryUser(user);
		assertEquals(user.getId(), person.getDirectoryUser().getId());
		try {
			person.setDirectoryUser(sc.getLoginUser());
			fail();
		} catch (RoiException e) {
			assertEquals(10010, e.getErrorCode());
		}
		person.setGivenName("Janet");
		assertEquals("Doe, Janet", person.getDisplayName());
		assertEquals(entry.getId(), person.getDisplayableObject().getId());

		// a new ACL of the organisation reaches its containers, departments, entries and their parts, not the person
		AccessControlListObjectClientBean privateAcl = sc.getAclByName("Private");
		org.leaveAcl(privateAcl, org.getNewDefinition(sc));
		for (GlobalObjectClientBean object : new GlobalObjectClientBean[] { orgData, dep, depData, entry, info, parts[0], parts[1], parts[2],
				parts[3], parts[4] }) {
			assertEquals(privateAcl.getId(), reread(object).getAcl().getId());
		}
		assertEquals(publicAcl, reread(person).getAcl().getId());

		// recycling an entry takes the person along only from its last entry
		D4wAddressContainerClientBean second = entry(org, "Doe (board)", org);
		second.addRelationship(person, new D4wAddressPersonRelationClientBeanDefinition(sc));
		GlobalObjectClientBeanDefinition def = (GlobalObjectClientBeanDefinition) entry.getNewDefinition(sc);
		entry.deleteToRecycling(def);
		assertTrue(inBin(parts[0]) && inBin(parts[4]) && inBin(info));
		assertFalse(inBin(person));
		entry.undelete(def);
		assertFalse(inBin(parts[0]) || inBin(info));
		second.delete();
		assertNotNull(reread(person));
		entry.deleteToRecycling(def);
		assertTrue(inBin(person));
		entry.undelete(def);
		assertFalse(inBin(person));

		// deleting the last entry deletes the person and the entry's parts; the user stays
		entry.delete();
		for (GlobalObjectClientBean object : new GlobalObjectClientBean[] { entry, person, info, parts[0], parts[1], parts[2], parts[3],
				parts[4] }) {
			assertNull(reread(object));
		}
		assertNotNull(reread(user));
		assertEquals(0, dep.getItems().length);

		// deleting the organisation takes its container and its department with the department's container
		org.delete();
		assertNull(reread(orgData));
		assertNull(reread(dep));
		assertNull(reread(depData));
	}
}
