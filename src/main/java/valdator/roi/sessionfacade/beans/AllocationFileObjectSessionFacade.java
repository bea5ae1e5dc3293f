package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.FileRelationObjectClientBean;
import valdator.roi.ejb.client.beans.GlobalObjectClientBean;
import valdator.roi.ejb.client.beans.LinkRelationObjectClientBean;
import valdator.roi.ejb.client.beans.ObjectFileObjectClientBean;
import valdator.roi.ejb.client.beans.ObjectFileObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.RelationObjectClientBean;
import valdator.roi.ejb.client.beans.RelationObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or updates an object together with the files and links allocated to it.
 */
public class AllocationFileObjectSessionFacade extends GlobalObjectSessionFacade {

	private String[][] files = null;

	private String[][] links = null;

	public AllocationFileObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new FileObjectClientBeanDefinition(sessionController));
	}

	/**
	 * the ids of the files the object is to hold: those the user may take away and those he may
	 * not; files held but in neither array are taken away
	 */
	public void setFiles(String[] ids, String[] keptIds) {
		files = new String[][] { ids, keptIds };
	}

	public void setLinks(String[] ids, String[] keptIds) {
		links = new String[][] { ids, keptIds };
	}

	protected void afterWrite() throws Exception {
		allocate(FileRelationObjectClientBean.CLASS_NAME, files);
		allocate(LinkRelationObjectClientBean.CLASS_NAME, links);
	}

	private void allocate(String relationClass, String[][] ids) throws Exception {
		if (ids == null) {
			return;
		}
		List<Long> wanted = new ArrayList<Long>();
		for (String[] array : ids) {
			for (int i = 0; array != null && i < array.length; i++) {
				wanted.add(Long.valueOf(array[i].trim()));
			}
		}
		for (RelationObjectClientBean relation : globalObject.getRightwardRelations(relationClass)) {
			Long right = Long.valueOf(relation.getAttribute(RelationObjectClientBean.RIGHTOBJECT_ATTRIBUTE).getLong());
			if (!wanted.remove(right)) {
				relation.delete();
			}
		}
		for (Long id : wanted) {
			GlobalObjectClientBean object = sessionController.getGlobalObjectById(id);
			if (relationClass.equals(FileRelationObjectClientBean.CLASS_NAME) && object instanceof FileObjectClientBean && !(object instanceof ObjectFileObjectClientBean)) {
				object = objectFile((FileObjectClientBean) object);
			}
			globalObject.addRelationship(object, new RelationObjectClientBeanDefinition(sessionController, relationClass));
		}
	}

	/**
	 * the object's own copy of a file (name and content, the object's ACL): the files of an object
	 * are object files, which the Files tab reads
	 */
	private GlobalObjectClientBean objectFile(FileObjectClientBean file) throws Exception {
		ObjectFileObjectClientBeanDefinition def = new ObjectFileObjectClientBeanDefinition(sessionController);
		def.setName(file.getName());
		def.setAcl(globalObject.getAcl());
		FileObjectClientBean copy = (FileObjectClientBean) sessionController.createGlobalObject(def);
		copy.setContent(file.getContentStream());
		return copy;
	}
}
