package valdator.roi.ejb.common;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A table of the repository's objects handed to the application as a whole, e.g. all classes by
 * their unique names.
 */
public class ApplicationHashtable implements Serializable {

	private Hashtable hashtable = null;

	public ApplicationHashtable(Hashtable hashtable) {
		this.hashtable = hashtable;
	}

	public Hashtable getHashtable() {
		return hashtable;
	}
}
