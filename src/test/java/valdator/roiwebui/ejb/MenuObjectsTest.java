package valdator.roiwebui.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBean;
import valdator.roi.ejb.client.beans.AccessControlEntryObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.AccessControlListObjectClientBean;
import valdator.roi.ejb.client.beans.FolderObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.RoiFileSystem;
import valdator.roi.ejb.common.SessionController;
import valdator.roiwebui.ejb.client.beans.MenuEntryClientBean;
import valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBean;
import valdator.roiwebui.ejb.client.beans.ParameterAccessIdentifierClientBeanDefinition;
import valdator.roiwebui.ejb.client.beans.PortalMenuEntryClientBean;
import valdator.roiwebui.ejb.client.beans.PortalMenuEntryClientBeanDefinition;
import valdator.roiwebui.ejb.client.beans.PortalMenuEntryMainClientBean;
import valdator.roiwebui.ejb.client.beans.PortalMenuEntryMainClientBeanDefinition;

import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuObjectsTest {

	private static SessionController sc;

	private static FolderObjectClientBean menus;

	@BeforeClass
	public static void repository() throws Exception {
		RoiTestDatabase.fresh("roi_test_menus");
		sc = RoiTestDatabase.connectSystemUser();
		menus = new RoiFileSystem(sc).createFullpath("/valdator/roi/webui/Portal/PortalMenu/DefaultMandator");
	}

	@Test
	public void portalMenuEntriesAreCreatedInAFolderAndReadBack() throws Exception {
		PortalMenuEntryMainClientBeanDefinition mainDef = new PortalMenuEntryMainClientBeanDefinition(sc);
		mainDef.setName("PortalMenu 0100 Administration");
		mainDef.setTextKey("valdator.menu.Administration");
		mainDef.setAddToFolderOption(menus);
		PortalMenuEntryMainClientBean main = (PortalMenuEntryMainClientBean) sc.createGlobalObject(mainDef);
		assertEquals(main.getId().longValue(), main.getSortorder());

		PortalMenuEntryClientBeanDefinition def = new PortalMenuEntryClientBeanDefinition(sc);
		def.setName("0800 SessionInfo");
		def.setTextKey("valdator.menu.SessionInfo");
		def.setActionCommand("/roiwebui/sessioninfo.do");
		def.setAttribute(MenuEntryClientBean.PARAMETERNAMES_ATTRIBUTE, AttributeValue.newAttributeValueObject(new String[] { "mode", "x" }));
		def.setAttribute(MenuEntryClientBean.PARAMETERVALUES_ATTRIBUTE, AttributeValue.newAttributeValueObject(new String[] { "all", "1:2" }));
		def.setAddToFolderOption(main);
		PortalMenuEntryClientBean entry = (PortalMenuEntryClientBean) sc.createGlobalObject(def);
		entry.setTransParameterNames(new String[] { "target" });
		entry.setTransParameterValues(new String[] { "" });

		entry = (PortalMenuEntryClientBean) sc.findGlobalObjectByPath(menus, "PortalMenu 0100 Administration/0800 SessionInfo");
		assertEquals(def.getId().longValue(), entry.getSortorder());
		assertEquals("valdator.menu.SessionInfo", entry.getDisplayName());
		assertEquals("/roiwebui/sessioninfo.do", entry.getAttribute(MenuEntryClientBean.ACTIONCOMMAND_ATTRIBUTE).getString());
		assertFalse(entry.getAttribute(GlobalObjectClientBean.ISFOLDER_ATTRIBUTE).getBoolean());
		Hashtable parameters = entry.getParameterHash();
		assertEquals(2, parameters.size());
		assertEquals("1:2", parameters.get("x"));
		assertEquals("", entry.getTransParameterHash().get("target"));

		entry.setSortorder(5);
		assertEquals(5, ((MenuEntryClientBean) sc.getGlobalObjectById(entry.getId())).getSortorder());
		assertEquals(1, main.getItems().length);
	}

	@Test
	public void parameterAccessIdentifierGetsItsOwnAclWithTheEntriesOfTheOldOne() throws Exception {
		AccessControlListObjectClientBean publicAcl = sc.getAclByName("Public");
		AccessControlEntryObjectClientBeanDefinition entry = new AccessControlEntryObjectClientBeanDefinition(sc);
		entry.setGrantee(sc.getLoginUser());
		entry.setGranted(true);
		publicAcl.grantOrRevokeAccess(entry);

		FolderObjectClientBean folder = new RoiFileSystem(sc).createFullpath("/valdator/roi/Administration/ParameterAccessIdentifier");
		ParameterAccessIdentifierClientBeanDefinition def = new ParameterAccessIdentifierClientBeanDefinition(sc);
		def.setName("SessionInfoAdministration");
		def.setAddToFolderOption(folder);
		ParameterAccessIdentifierClientBean pai = (ParameterAccessIdentifierClientBean) sc.createGlobalObject(def);

		AccessControlListObjectClientBean acl = sc.getAclByName("ACL_PAI_SessionInfoAdministration_");
		assertNotNull(acl);
		assertEquals(acl.getId(), sc.getGlobalObjectById(pai.getId()).getAcl().getId());
		assertEquals("/valdator/roi/Administration/Role/ParameterAccessIdentifierAcls/ACL_PAI_SessionInfoAdministration_",
				acl.getAnyFolderPath());
		AccessControlEntryObjectClientBean[] entries = acl.getAccessControlEntries();
		assertEquals(1, entries.length);
		assertTrue(entries[0].getGranted());
		assertEquals(sc.getLoginUserId(), entries[0].getGrantee().getId());
	}
}
