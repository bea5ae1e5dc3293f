/*
 * Exception raised by the web service client that carries a numeric error code and, optionally, a
 * nested Throwable. The code is either passed in directly or looked up from a remote exception
 * name in a fixed table, and any name not in the table becomes 5000. Because it extends Throwable
 * rather than Exception, only a catch of Throwable or of this type will catch it.
 */
package valdator.agceptit.dynawebservices.client.common;

public class DynaWebservicesException extends Throwable {
  /**
   * Each row pairs a fully qualified remote exception name with its code, written as a decimal
   * string. The names match the string constants below and the codes match the _CODE constants, so
   * a new code needs a row here as well as its constants. This is an instance field, so every
   * exception builds its own copy.
   */
  private String[][]                SOAP_ERRORCODE_MAPPING = { { "valdator.agceptit.dynawebservices.remote.exception.Unknown",
      "5000" }, { "valdator.agceptit.dynawebservices.remote.exception.ConfigError", "5001" },
      { "valdator.agceptit.dynawebservices.remote.exception.ProviderNotFound", "5002" },
      { "valdator.agceptit.dynawebservices.remote.exception.NoMetaDB", "5003" },
      { "valdator.agceptit.dynawebservices.remote.exception.NoProviders", "5004" },
      { "valdator.agceptit.dynawebservices.remote.exception.BeanClassNotFound", "5005" },
      { "valdator.agceptit.dynawebservices.remote.exception.NoMethods", "5006" },
      { "valdator.agceptit.dynawebservices.remote.exception.ProviderClassNotFound", "5007" },
      { "valdator.agceptit.dynawebservices.remote.exception.ProviderClassNotInstantiated", "5008" },
      { "valdator.agceptit.dynawebservices.remote.exception.BeanClassNotInstantiated", "5009" },

      { "valdator.agceptit.dynawebservices.remote.exception.URLWrong", "5010" }, };
  /**
   * Every remote exception name in the table starts with this prefix.
   */
  public final static String        REMOTEEXCEPTIONOFFSET  = "valdator.agceptit.dynawebservices.remote.exception.";
  public final static int           UNKNOWN_CODE           = 5000;
  public final static String        UNKNOWN                = REMOTEEXCEPTIONOFFSET + "Unknown";
  public final static int           CONFIGERROR_CODE       = 5001;
  public final static String        CONFIGERROR            = REMOTEEXCEPTIONOFFSET + "ConfigError";
  public final static int           PROVIDERNOTFOUND_CODE  = 5002;
  public final static String        PROVIDERNOTFOUND       = REMOTEEXCEPTIONOFFSET + "ProviderNotFound";
  public final static int           NOMETADB_CODE          = 5003;
  public final static String        NOMETADB               = REMOTEEXCEPTIONOFFSET + "NoMetaDB";
  public final static int           NOPROVIDERS_CODE       = 5004;
  public final static String        NOPROVIDERS            = REMOTEEXCEPTIONOFFSET + "NoProviders";
  public final static int           BEANCLASSNOTFOUND_CODE = 5005;
  public final static String        BEANCLASSNOTFOUND      = REMOTEEXCEPTIONOFFSET + "BeanClassNotFound";
  public final static int           NOMETHODS_CODE         = 5006;
  public final static String        NOMETHODS              = REMOTEEXCEPTIONOFFSET + "NoMethods";
  public final static int           PROVIDERCLASSNOTFOUND_CODE          = 5007;
  public final static String        PROVIDERCLASSNOTFOUND               = REMOTEEXCEPTIONOFFSET + "ProviderClassNotFound";
  public final static int           PROVIDERCLASSNOTINSTANTIATED_CODE   = 5008;
  public final static String        PROVIDERCLASSNOTINSTANTIATED        = REMOTEEXCEPTIONOFFSET + "ProviderClassNotInstantiated";
  public final static int           BEANCLASSNOTINSTANTIATED_CODE       = 5009;
  public final static String        BEANCLASSNOTINSTANTIATED            = REMOTEEXCEPTIONOFFSET + "BeanClassNotInstantiated";
  public final static int           URLWRONG_CODE          = 5010;
  public final static String        URLWRONG               = REMOTEEXCEPTIONOFFSET + "URLWrong";
  /**
   * Each constructor overwrites this default, so 0 is never seen through getErrorCode().
   */
  private int                       errorCode              = 0;
  /**
   * Stays null unless the three-argument constructor or setEmbeddedException supplies a cause.
   */
  private Throwable                 embeddedException      = null;

  public DynaWebservicesException(String msg, int errorCode) {
    super(msg);

    this.errorCode = errorCode;
  }

  public DynaWebservicesException(String msg, int errorCode, Throwable t) {
    super(msg);

    this.errorCode = errorCode;
    embeddedException = t;
  }

  public DynaWebservicesException(String msg, String soapError) {
    super(msg);

    this.errorCode = getErrorCode(soapError);
  }

  public int getErrorCode() {
    return (errorCode);
  }

  /**
   * Scans the table row by row for an exact, case-sensitive match on the name and parses the
   * paired code string. For example, the prefix plus "ProviderNotFound" returns 5002. A null or
   * unlisted name matches no row and yields 5000.
   */
  public int getErrorCode(String soapError) {
    int len = SOAP_ERRORCODE_MAPPING.length;
    for (int i = 0; i < len; i++) {
      if (SOAP_ERRORCODE_MAPPING[i][0].equals(soapError)) {
        return (Integer.parseInt(SOAP_ERRORCODE_MAPPING[i][1]));
      }
    }
    return (UNKNOWN_CODE);
  }
  
  public Throwable getEmbeddedException() {
    return embeddedException;
  }
  
  public void setEmbeddedException(Throwable embeddedException) {
    this.embeddedException = embeddedException;
  }
}
