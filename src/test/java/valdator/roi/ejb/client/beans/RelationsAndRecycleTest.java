package valdator.roi.ejb.client.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import valdator.roi.RoiTestDatabase;
import valdator.roi.ejb.common.AttributeValue;
import valdator.roi.ejb.common.SessionController;

import org.junit.BeforeClass;
import org.junit.Test;

public class RelationsAndRecycleTest {

	private static SessionController sc;

	private static FolderObjectClientBean myFiles;

	@BeforeClass
	public static void repository() throws Exception {
		RoiTestDatabase.fresh("roi_test_relations");
		sc = RoiTestDatabase.connectSystemUser();
		myFiles = (FolderObjectClientBean) sc.findGlobalObjectByPath("/Home/roi/MyFiles");
	}

	private static GlobalObjectClientBean create(GlobalObjectClientBeanDefinition def, String name, FolderObjectClientBean folder)
			throws Exception {
		def.setName(name);
		if (folder != null) {
			def.setAddToFolderOption(folder);
		}
		return sc.createGlobalObject(def);
	}

	@Test
	public void relationsNavigateBothWaysAndCascade() throws Exception {
		FolderObjectClientBean projects = (FolderObjectClientBean) create(new FolderObjectClientBeanDefinition(sc), "Projects", myFiles);
		GlobalObjectClientBean order = create(new GlobalObjectClientBeanDefinition(sc), "order", projects);
		GlobalObjectClientBean invoice = create(new GlobalObjectClientBeanDefinition(sc), "invoice", null);
		GlobalObjectClientBean customer = create(new GlobalObjectClientBeanDefinition(sc), "customer", myFiles);
		order.addRelationship(invoice, new AllocationRelationObjectClientBeanDefinition(sc));
		RelationObjectClientBean link = order.addRelationship(customer, new RelationObjectClientBeanDefinition(sc));

		assertEquals(invoice.getId(), order.getRightwardRelationObjects(AllocationRelationObjectClientBean.CLASS_NAME)[0].getId());
		assertEquals(order.getId(), invoice.getLeftwardRelationObjects(RelationObjectClientBean.CLASS_NAME)[0].getId());
		assertEquals(2, order.getRightwardRelations(RelationObjectClientBean.CLASS_NAME).length);
		assertEquals(1, order.getRelations(RelationObjectClientBean.CLASS_NAME, "LEFTOBJECT", "RIGHTOBJECT", customer).length);
		assertEquals(customer.getId(), link.getRightObject().getId());

		// copy: the folder's copy holds a copy of the order, which gets a copy of its invoice
		GlobalObjectClientBeanDefinition copyDef = (GlobalObjectClientBeanDefinition) projects.getNewDefinition(sc);
		copyDef.setName("Projects copy");
		copyDef.setAddToFolderOption(myFiles);
		FolderObjectClientBean copy = (FolderObjectClientBean) projects.copy(copyDef);
		GlobalObjectClientBean orderCopy = copy.getItem("order");
		assertNotEquals(order.getId(), orderCopy.getId());
		GlobalObjectClientBean invoiceCopy = orderCopy.getRightwardRelationObjects(AllocationRelationObjectClientBean.CLASS_NAME)[0];
		assertNotEquals(invoice.getId(), invoiceCopy.getId());
		assertEquals(customer.getId(), orderCopy.getRightwardRelationObjects(RelationObjectClientBean.CLASS_NAME)[1].getId());

		// recycle bin: the folder and what it holds go to the bin and come back
		projects.deleteToRecycling((GlobalObjectClientBeanDefinition) projects.getNewDefinition(sc));
		assertNull(myFiles.getItem("Projects"));
		GlobalObjectClientBean[] inBin = (GlobalObjectClientBean[]) new valdator.roi.common.utils.JavaUtil().convertArray(
				sc.getSuperObjectByAttribute(sc, GlobalObjectClientBean.DELETOR_ATTRIBUTE, sc.getLoginUserId().toString(), false,
						sc.getClassObject(GlobalObjectClientBean.CLASS_NAME)), GlobalObjectClientBean.class.getName());
		assertEquals(3, inBin.length);
		assertEquals(sc.getLoginUserId().longValue(), sc.getGlobalObjectById(invoice.getId()).getAttribute(GlobalObjectClientBean.DELETOR_ATTRIBUTE).getLong());
		assertEquals(0, sc.getGlobalObjectById(customer.getId()).getAttribute(GlobalObjectClientBean.DELETOR_ATTRIBUTE).getLong());
		projects.undelete((GlobalObjectClientBeanDefinition) projects.getNewDefinition(sc));
		assertEquals(projects.getId(), myFiles.getItem("Projects").getId());
		assertEquals(order.getId(), projects.getItem("order").getId());
		assertEquals(0, sc.getGlobalObjectById(invoice.getId()).getAttribute(GlobalObjectClientBean.DELETOR_ATTRIBUTE).getLong());

		// delete: the order's invoice goes with it, the customer only loses the link
		projects.delete();
		assertNull(sc.getGlobalObjectById(order.getId()));
		assertNull(sc.getGlobalObjectById(invoice.getId()));
		assertNull(sc.getGlobalObjectById(link.getId()));
		assertNotNull(sc.getGlobalObjectById(customer.getId()));
		GlobalObjectClientBean[] left = customer.getLeftwardRelationObjects(RelationObjectClientBean.CLASS_NAME);
		assertEquals(2, left.length);
		assertEquals(myFiles.getId(), left[0].getId());
		assertEquals(orderCopy.getId(), left[1].getId());
	}

	@Test
	public void aclPassesToDependentObjectsAndMainObjectsAreKnown() throws Exception {
		GlobalObjectClientBean order = create(new GlobalObjectClientBeanDefinition(sc), "acl order", myFiles);
		GlobalObjectClientBean invoice = create(new GlobalObjectClientBeanDefinition(sc), "acl invoice", null);
		invoice.setMainObject(order);
		order.addRelationship(invoice, new AllocationRelationObjectClientBeanDefinition(sc));
		AccessControlListObjectClientBean privateAcl = sc.getAclByName("Private");
		SuperObjectClientBeanDefinition toAll = order.getNewDefinition(sc);
		toAll.setSystemOption("leaveAclToAllObjects", "true");
		order.leaveAcl(privateAcl, toAll);
		assertEquals(privateAcl.getId(), sc.getGlobalObjectById(invoice.getId()).getAcl().getId());
		assertTrue(new valdator.roi.ejb.common.CheckUtils().isThisTheMainObject(sc, null, order));
		assertTrue(!new valdator.roi.ejb.common.CheckUtils().isThisTheMainObject(sc, null, sc.getGlobalObjectById(invoice.getId())));
		assertEquals("acl order", invoice.getMainObject().getName());

		valdator.roi.sessionfacade.beans.AllocationFileObjectSessionFacade facade = new valdator.roi.sessionfacade.beans.AllocationFileObjectSessionFacade(sc);
		facade.setGlobalObject(order);
		facade.setFiles(new String[] { myFiles.getId().toString() }, new String[0]);
		facade.update();
		assertEquals(myFiles.getId(), order.getRightwardRelationObjects(FileRelationObjectClientBean.CLASS_NAME)[0].getId());
		facade.setFiles(new String[0], null);
		facade.update();
		assertEquals(0, order.getRightwardRelationObjects(FileRelationObjectClientBean.CLASS_NAME).length);
		assertNotNull(sc.getGlobalObjectById(myFiles.getId()));
	}
}
