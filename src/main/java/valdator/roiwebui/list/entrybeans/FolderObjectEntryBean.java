package valdator.roiwebui.list.entrybeans;

/**
 * List row of a folder; FileListArrayList puts it before the files.
 */
public class FolderObjectEntryBean extends DefaultEntryBean {

	public FolderObjectEntryBean(Object object) {
		super(object);
		setIsFolder(true);
	}
}
