package valdator.roi.common.utils;

import valdator.roi.ejb.common.SessionController;

/**
 * Imports an installation document (format in the javadoc of InstallUtil) below a target path.
 */
public class ImportFileStructure {

	private SessionController sessionController = null;

	public ImportFileStructure(SessionController sessionController) {
		this.sessionController = sessionController;
	}

	/**
	 * runs the document xmlFile (a full file name) with targetPath as its target path
	 */
	public void importFile(String xmlFile, String targetPath) throws Exception {
		new InstallUtil().parseDocument(sessionController, targetPath, "", xmlFile);
	}

	/**
	 * the same as importFile
	 */
	public void importFileStructure(String xmlFile, String targetPath) throws Exception {
		importFile(xmlFile, targetPath);
	}
}
