package valdator.roi.sessionfacade.beans;

import valdator.roi.ejb.client.beans.FileObjectClientBean;
import valdator.roi.ejb.client.beans.FileObjectClientBeanDefinition;
import valdator.roi.ejb.client.beans.SuperObjectClientBeanDefinition;
import valdator.roi.ejb.common.SessionController;

import java.io.InputStream;

/**
 * Creates or updates files and their content.
 */
public class FileObjectSessionFacade extends GlobalObjectSessionFacade {

	private boolean classnameFromDestinationFolder = false;

	private InputStream content = null;

	public FileObjectSessionFacade(SessionController sessionController) throws Exception {
		super(sessionController);
		setGlobalObjectClientBeanDefinition(new FileObjectClientBeanDefinition(sessionController));
	}

	/**
	 * with true, the destination folder decides the class of the new file
	 */
	public void setClassnameFromDestinationFolder(boolean classnameFromDestinationFolder) {
		this.classnameFromDestinationFolder = classnameFromDestinationFolder;
	}

	/**
	 * the content (an InputStream) that the file gets
	 */
	public void setContentStream(Object content) {
		this.content = (InputStream) content;
	}

	protected SuperObjectClientBeanDefinition createDefinition() throws Exception {
		return (classnameFromDestinationFolder && destinationFolder != null)
				? destinationFolder.getFileObjectCreateDefinition(sessionController) : super.createDefinition();
	}

	protected void afterWrite() throws Exception {
		if (content != null) {
			((FileObjectClientBean) globalObject).setContent(content);
		}
	}
}
