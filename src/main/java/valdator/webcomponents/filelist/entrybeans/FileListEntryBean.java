/*
 * Extends the generic list entry with a folder flag, which is false until setIsFolder is called.
 */
package valdator.webcomponents.filelist.entrybeans;

public class FileListEntryBean extends ListEntryBean {

	private boolean isFolder = false;

	public FileListEntryBean( Object object ) {
		super(object);
	}

	public void setIsFolder(boolean b) {
		isFolder = b;
	}

	public boolean isFolder() {
		return isFolder;
	}

}
