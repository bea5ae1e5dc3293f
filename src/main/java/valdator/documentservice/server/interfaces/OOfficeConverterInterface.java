package valdator.documentservice.server.interfaces;

/**
 * A document service that works with the office program: OOfficeUtils.startConversion calls its
 * runConversion back.
 */
public interface OOfficeConverterInterface extends DocumentServiceInterface
{
  /**
   * does the conversion
   * @param connection what OOfficeUtils hands on to its conversion methods
   */
  public void runConversion(Object connection) throws Exception;
}
