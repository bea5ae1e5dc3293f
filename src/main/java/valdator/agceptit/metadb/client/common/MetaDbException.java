/*
 * Error type for MetaDb calls. It carries a string key and a numeric code beside the message, and
 * the constants pair codes 4000 to 4003 with keys under one common prefix. It extends Throwable
 * directly, so catch (Exception e) does not catch it; MetaDb's getAccessorInterface wraps its
 * failures in this type.
 */
package valdator.agceptit.metadb.client.common;

public class MetaDbException extends Throwable {

    private int errorCode = UNKNOWN_CODE;
    private String errorKey = UNKNOWN;

    public final static String REMOTEEXCEPTIONOFFSET =
        "valdator.agceptit.metadb.remote.exception.";
    public final static int UNKNOWN_CODE = 4000;
    public final static String UNKNOWN =
        REMOTEEXCEPTIONOFFSET + "Unknown";

    public final static int PROPERTY_NOTFOUND_CODE = 4001;
    public final static String PROPERTY_NOTFOUND =
        REMOTEEXCEPTIONOFFSET + "PropertyNotFound";

    public final static int ACCESSORCLASS_NOTFOUND_CODE = 4002;
    public final static String ACCESSORCLASS_NOTFOUND =
        REMOTEEXCEPTIONOFFSET + "AccessorClassNotFound";

    public final static int AUTH_FAILED_CODE = 4003;
    public final static String AUTH_FAILED =
        REMOTEEXCEPTIONOFFSET + "AuthentificationFailed";

    /**
     * Defaults to the unknown key and code.
     */
    public MetaDbException() {
        super();
        errorCode = UNKNOWN_CODE;
        errorKey = UNKNOWN;
    }

    /**
     * Key and code are stored as given; nothing checks that they belong to the same pair.
     */
    public MetaDbException(String msg, String errorKey, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
        this.errorKey = errorKey;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return the errorKey
     */
    public String getErrorKey() {
        return errorKey;
    }

}
