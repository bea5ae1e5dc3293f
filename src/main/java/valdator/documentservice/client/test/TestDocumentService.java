/*
 * Runs the document service client by hand: it gets a MetaDb instance, calls the DEFAULTSERVER
 * with the getAllPrinters operation, then sends a local file to a named printer with printDOC, and
 * reports elapsed milliseconds on standard error.
 */
package valdator.documentservice.client.test;

import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.documentservice.client.common.DocumentServiceUtils;
import valdator.documentservice.client.common.DocumentServiceWSUtils;

import java.io.File;

public class TestDocumentService {
    public static void main(String[] args) {
        try {
            long t1 = System.currentTimeMillis();
            DocumentServiceWSUtils wsUtils = new DocumentServiceWSUtils();
            DocumentServiceUtils documentServiceUtils = new DocumentServiceUtils();
            // The same MetaDb instance is passed to both web-service calls below.
            MetaDb metaDb = DocumentServiceUtils.getMetaDbInstance();
            
            File inputFile = null;
            File outputFile = null;
            
            wsUtils.requestStatus(metaDb, "DEFAULTSERVER", "getAllPrinters");
            
            inputFile = new File("c:\\temp\\testdoc\\test.doc");
            wsUtils.printDocument(metaDb, "DEFAULTSERVER", "printDOC", "Microsoft Office Document Image Writer", inputFile);

          // The time covers setup and both calls.
          System.err.println("Finished in " + (System.currentTimeMillis() - t1));
        } catch (Throwable e) {
            e.printStackTrace(System.err);
        }
    }
}
