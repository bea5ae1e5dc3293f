package valdator.roiwebui.list.entrybeans;

/**
 * List row of a file: a DefaultEntryBean with the size in kilobytes (-1 while not yet filled).
 */
public class FileObjectEntryBean extends DefaultEntryBean {

	private long size = -1;

	public FileObjectEntryBean(Object object) {
		super(object);
		setIsFolder(false);
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
