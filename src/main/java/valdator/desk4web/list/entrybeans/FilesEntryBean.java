package valdator.desk4web.list.entrybeans;

import valdator.roiwebui.list.entrybeans.DefaultEntryBean;

/**
 * list entry bean for a single file object
 *
 */

public class FilesEntryBean extends DefaultEntryBean {

	/**
	 * size of the file, -1 while not yet filled
	 */
    private long size = -1;

	/**
	 * constructor
	 *
	 * @param object
	 *                the corresponding object
	 */
    public FilesEntryBean(Object object) {
        // Entries of this type never count as folders.
        super(object);
        setIsFolder(false);
    }

	/**
	 * get the size of the file object
	 *
	 * @return the size
	 */
	public long getSize() {
		// This returns -1 until FilesDisplayController fills it, which it does only while the
		// value is -1.
		return (this.size);
	}

	/**
	 * set the size of the file
	 *
	 * @param newSize
	 *                the size
	 */
	public void setSize(long newSize) {
		// Setting -1 again makes the display controller compute the size once more.
		size = newSize;
	}

}
