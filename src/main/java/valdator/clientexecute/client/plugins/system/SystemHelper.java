package valdator.clientexecute.client.plugins.system;

import valdator.agceptit.dynawebservices.client.beans.GetTextRequestBean;
import valdator.agceptit.dynawebservices.client.beans.GetTextResponseBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.clientexecute.client.beans.GetPortalMenuRequestBean;
import valdator.clientexecute.client.beans.GetPortalMenuResponseBean;
import valdator.clientexecute.client.beans.GetQuickSearchRequestBean;
import valdator.clientexecute.client.beans.GetQuickSearchResponseBean;
import valdator.clientexecute.client.beans.HasParameterAccessIdentifierRequestBean;
import valdator.clientexecute.client.beans.HasParameterAccessIdentifierResponseBean;
import valdator.clientexecute.client.beans.PortalMenuItemBean;
import valdator.clientexecute.client.beans.QuickSearchItemBean;
import valdator.clientexecute.client.beans.SessionCacheBean;
import valdator.clientexecute.client.common.ClientExecuteConstants;
import valdator.clientexecute.client.common.ClientExecuteLog;
import valdator.clientexecute.client.common.ClientExecuteUtils;
import valdator.commons.utils.WaitThread;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLEncoder;

/**
 * Implements the System services.
 * <br/>Use:
 * <code>
 *      SystemHelper helper = new SystemHelper(sessionCacheBean);
 *      String quickSearch = helper.getQuickSearch();
 * </code>
 */
public class SystemHelper
{
    private SessionCacheBean sessionCacheBean = null;

    /**
     * Constructor
     * <br/>Use:
     * <code>
     *      SystemHelper helper = new SystemHelper(sessionCacheBean);
     * </code>
     * @param sessionCacheBean The session cache object
     */
    public SystemHelper(SessionCacheBean sessionCacheBean)
    {
        super();
        this.sessionCacheBean = sessionCacheBean;
    }


    /* ------------------------------------------------------------------------------------------------ */
    /*   OnlineHelp                                                                                     */
    /* ------------------------------------------------------------------------------------------------ */
    /**
     * getText - get the user dependending value of a translation key
     * <br/>Use:
     * <code>
     *      String text = helper.getText("txtTranslationKey");
     * </code>
     * @param textKey Translation key
     * @return The user dependending value of the translation key
     * @throws Throwable
     */
    public String getText(String textKey) throws Throwable
    {
        // Wraps the key in a one-element array and returns the first text, so the response must
        // hold at least one entry.
        return getText(new String[]
        { textKey })[0];
    }


    /**
     * getText - get the user dependending values of a translation keys
     * <br/>Use:
     * <code>
     *      String textValues[] = helper.getText(new String[]{"txtTranslationKey1", "txtTranslationKey2"} );
     * </code>
     * @param textKeys Translation keys
     * @return The user dependending values of the translation keys
     * @throws Throwable
     */
    public String[] getText(String[] textKeys) throws Throwable
    {
        // A new call object is built on every request, against the server base plus
        // "/dynawebservices/call".
        DynaWebservicesCall call = new DynaWebservicesCall(sessionCacheBean.getServer() + "/dynawebservices/call");

        GetTextRequestBean reqBean = new GetTextRequestBean();
        reqBean.setTextKeys(textKeys);

        // Errors from the service call propagate to the caller, unlike in
        // hasParameterAccessIdentifier.
        GetTextResponseBean respBean = call.getText(sessionCacheBean.getWsSessionId(), reqBean);
        return respBean.getTexts();
    }

    /* ------------------------------------------------------------------------------------------------ */
    /*   Parameter access identifier                                                                    */
    /* ------------------------------------------------------------------------------------------------ */
    /**
     * get the access identifier
     * <br/>Use:
     * <code>
     *      hasParameterAccessIdentifier = helper.hasParameterAccessIdentifier("POQualifyUndoButton");
     * </code>
     * @param ident Identifier key
     * @return value of the identifier
     * @throws Throwable
     */
    public boolean hasParameterAccessIdentifier(String ident) throws Throwable
    {
        // Returns only the first flag, which is false when the service call failed.
        return hasParameterAccessIdentifier(new String[]
        { ident })[0];
    }


    /**
     * get the access identifier
     * <br/>Use:
     * <code>
     *      hasParameterAccessIdentifier = helper.hasParameterAccessIdentifier(new String[]{"POQualifyUndoButton"});
     * </code>
     * @param idents identifier keys
     * @return values of the identifier
     * @throws Throwable
     */
    public boolean[] hasParameterAccessIdentifier(String[] idents) throws Throwable
    {
        DynaWebservicesCall call = new DynaWebservicesCall(sessionCacheBean.getServer() + "/dynawebservices/call");

        HasParameterAccessIdentifierRequestBean reqBean = new HasParameterAccessIdentifierRequestBean();
        reqBean.setIdentifiers(idents);

        HasParameterAccessIdentifierResponseBean respBean = null;
        try
        {
            respBean = (HasParameterAccessIdentifierResponseBean) call.callStaticService(sessionCacheBean.getWsSessionId(),
                    "ClientExecute", "hasParameterAccessIdentifier",
                    HasParameterAccessIdentifierResponseBean.class, reqBean);
        }
        catch (Throwable t)
        {
            // A failing service call is only printed, and the method falls back to the default
            // below instead of throwing.
            t.printStackTrace(System.err);
        }
        // On failure the result holds false for each requested identifier.
        boolean[] bRet = new boolean[idents.length];
        if (respBean != null)
        {
            // On success the array is taken from the response as is, with its length and order.
            bRet = respBean.getHasIdentifiers();
        }
        return bRet;
    }


    /* ------------------------------------------------------------------------------------------------ */
    /*   PortalMenu                                                                                     */
    /* ------------------------------------------------------------------------------------------------ */
    public String getPortalMenu() throws Throwable
    {
        DynaWebservicesCall call = new DynaWebservicesCall(sessionCacheBean.getServer() + "/dynawebservices/call");

        GetPortalMenuRequestBean reqBean = new GetPortalMenuRequestBean();
        // The menu is always requested for the fixed identifier "WindowsTrayIconMenu".
        reqBean.setIdentifier("WindowsTrayIconMenu");

        ClientExecuteLog.log("GetPortalMenu start");

        GetPortalMenuResponseBean respBean = (GetPortalMenuResponseBean) call.callStaticService(sessionCacheBean.getWsSessionId(),
                "ClientExecute", "getPortalMenu",
                GetPortalMenuResponseBean.class, reqBean);

        ClientExecuteLog.log("GetPortalMenu end");

        PortalMenuItemBean[] items = respBean.getPortalMenuItems();

        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version = \"1.0\" encoding=\"UTF-8\"?>\n");
        // With null items only the XML declaration is returned.
        generateXml(items, "", xml);

        ClientExecuteLog.log("xml: " + xml.toString());

        return xml.toString();
    }


    /* ------------------------------------------------------------------------------------------------ */
    /*   QuickSearch                                                                                    */
    /* ------------------------------------------------------------------------------------------------ */
    public String getQuickSearch() throws Throwable
    {
        DynaWebservicesCall call = new DynaWebservicesCall(sessionCacheBean.getServer() + "/dynawebservices/call");

        GetQuickSearchRequestBean reqBean = new GetQuickSearchRequestBean();

        // The request bean is sent without any fields set.
        GetQuickSearchResponseBean respBean = (GetQuickSearchResponseBean) call.callStaticService(sessionCacheBean.getWsSessionId(),
                "ClientExecute", "getQuickSearch",
                GetQuickSearchResponseBean.class, reqBean);

        QuickSearchItemBean[] items = respBean.getQuickSearchItems();

        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version = \"1.0\" encoding=\"UTF-8\"?>\n");
        generateXml(items, "", xml);

        ClientExecuteLog.log("xml: " + xml.toString());
        return xml.toString();
    }


    /* ------------------------------------------------------------------------------------------------ */
    /*   PortalMenu XML                                                                                 */
    /* ------------------------------------------------------------------------------------------------ */
    private void generateXml(PortalMenuItemBean[] items, String inset, StringBuffer xml)
    {
        // A null array writes nothing, not even an empty MenuEntries element.
        if (items != null)
        {
            int len = items.length;
            xml.append(inset + "<MenuEntries>\n");
            for (int i = 0; i < len; i++)
            {
                xml.append(inset + "  <MenuEntry>\n");
                // Values are escaped for XML. A null getter result appears as the text
                // "null".
                xml.append(inset + "    <Name>" + escapeXml(items[i].getName()) + "</Name>\n");
                xml.append(inset + "    <Translation>" + escapeXml(items[i].getTranslation()) + "</Translation>\n");
                xml.append(inset + "    <IsMainMenu>" + items[i].getIsMainMenu() + "</IsMainMenu>\n");
                xml.append(inset + "    <IsCustomEntry>" + items[i].getIsCustomEntry() + "</IsCustomEntry>\n");
                xml.append(inset + "    <ParameterIdentifier>" + escapeXml(items[i].getParameterIdentifier()) + "</ParameterIdentifier>\n");

                // Unlike the other fields, this element is left out when the value is null.
                if (items[i].getParameterAccessIdentifier() != null)
                {
                    xml.append(inset + "    <ParameterAccessIdentifier>" + escapeXml(items[i].getParameterAccessIdentifier()) + "</ParameterAccessIdentifier>\n");
                }

                // Log entries:
                System.err.println(inset + "-------------------------------------");
                System.err.println(inset + "isMainMenu:  " + items[i].getIsMainMenu());
                System.err.println(inset + "Name:        " + items[i].getName());
                System.err.println(inset + "Translation: " + items[i].getTranslation());

                // Parameters:
                if (items[i].getParameterNames() != null)
                {
                    // Written only when the names array is not null. Values are read by the same
                    // index, so the values array must be at least as long as the names array.
                    xml.append(inset + "    <Parameters>\n");
                    String[] names = items[i].getParameterNames();
                    String[] values = items[i].getParameterValues();
                    if (names != null)
                    {
                        int lenP = names.length;
                        for (int p = 0; p < lenP; p++)
                        {
                            xml.append(inset + "      <Parameter>\n");
                            xml.append(inset + "        <Name>" + escapeXml(names[p]) + "</Name>\n");
                            xml.append(inset + "        <Value>" + escapeXml(values[p]) + "</Value>\n");
                            System.err.println(inset + "Parameter: " + names[p] + " = " + values[p]);
                            xml.append(inset + "      </Parameter>\n");
                        }
                    }
                    xml.append(inset + "    </Parameters>\n");
                }

                // TransParameters:
                if (items[i].getTransParameterNames() != null)
                {
                    // Same layout as Parameters, with Parameter children inside a TransParameters
                    // element.
                    xml.append(inset + "    <TransParameters>\n");
                    String[] names = items[i].getTransParameterNames();
                    String[] values = items[i].getTransParameterValues();
                    if (names != null)
                    {
                        int lenP = names.length;
                        for (int p = 0; p < lenP; p++)
                        {
                            xml.append(inset + "      <Parameter>\n");
                            xml.append(inset + "        <Name>" + escapeXml(names[p]) + "</Name>\n");
                            xml.append(inset + "        <Value>" + escapeXml(values[p]) + "</Value>\n");
                            System.err.println(inset + "TransParameter: " + names[p] + " = " + values[p]);
                            xml.append(inset + "      </Parameter>\n");
                        }
                    }
                    xml.append(inset + "    </TransParameters>\n");
                }

                // Recursively all sub menus:
                if (items[i].getPortalMenuItems() != null)
                {
                    // Sub menus are nested inside the current MenuEntry, with six more spaces of
                    // inset. For example, top-level entries start at 2 spaces, a sub menu's
                    // MenuEntries at 6 and its entries at 8.
                    generateXml(items[i].getPortalMenuItems(), inset + "      ", xml);
                }
                xml.append(inset + "  </MenuEntry>\n");
            }
            xml.append(inset + "</MenuEntries>\n");
        }
    }


    /**
     * Quick search entries are flat and have no sub entries.
     */
    private void generateXml(QuickSearchItemBean[] items, String inset, StringBuffer xml)
    {
        if (items != null)
        {
            int len = items.length;
            xml.append(inset + "<QuickSearchEntries>\n");
            for (int i = 0; i < len; i++)
            {
                xml.append(inset + "  <Entry>\n");
                xml.append(inset + "    <Name>" + escapeXml(items[i].getName()) + "</Name>\n");
                xml.append(inset + "    <Translation>" + escapeXml(items[i].getTranslation()) + "</Translation>\n");
                xml.append(inset + "    <SearchOption>" + items[i].getSearchOption() + "</SearchOption>\n");
                xml.append(inset + "  </Entry>\n");
            }
            xml.append(inset + "</QuickSearchEntries>\n");
        }
    } // End of generateXml(QuickSearchItemBean[], String, StringBuffer).


    private static String escapeXml(Object value)
    {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }


    /* ------------------------------------------------------------------------------------------------ */
    /*   Browser callback                                                                               */
    /* ------------------------------------------------------------------------------------------------ */
    public static void main(String[] args)
    {
        try
        {
            SystemHelper sysHelper = new SystemHelper(null);
            sysHelper.callBrowserInstance("http://www.google.de", "800", "600", "Google", "10");
        }
        catch (Throwable t)
        {
            t.printStackTrace(System.err);
        }
    }


    /**
     * Call the browser instance.
     * <br/>If a browser instance is running on the port in the SessionCache SessionCacheBean then send
     * an url to this instance. Otherwise open a new browser instance and send the url.
     * <br/>Use:
     * <code>
     *      helper.callBrowserInstance("http://www.google.de", "800", "600", "Google", "10");
     * </code>
     * @param url          The url
     * @param width        The width of the browser window
     * @param height       The height of the browser window
     * @param tabNumber    The number of the tab of the browser window
     * @param title        Title text to identify a tab of the browser window
     */
    public void callBrowserInstance(String url, String width, String height, String title, String tabNumber)
    {
        // Start the browser (if not running) and show an url.
        //
        // Examples of input arguments:
        //   -url=http//www.google.de
        //   -title=Google
        //   -width=800
        //   -height=600
        //   -tabNumber=10
        //   -action=show(init|keepAlive)
        //   <EOF>
        try
        {
            // This may be null when neither connecting nor starting the browser client works. The
            // NullPointerException that follows is caught below and only logged.
            Socket socket = getBrowserClientSocket();

            OutputStream outPS = socket.getOutputStream();
            // Framing: one "-key=value" line per argument, ended by the literal "<EOF>" with no
            // newline after it.
            String content = "-url=" + url + "\n";
            content += "-title=" + title + "\n";
            content += "-width=" + width + "\n";
            content += "-height=" + height + "\n";
            content += "-tabNumber=" + tabNumber + "\n";
            content += "-action=show\n";
            content += "<EOF>";
            // getBytes uses the platform default charset.
            outPS.write(content.getBytes());
            outPS.flush();
            // Every message uses its own connection, which is closed right after writing.
            outPS.close();
            socket.close();

            System.err.println("Wrote to socket");
        } // End of try...
        catch (Exception e)
        {
            // Failures are reported only on stderr and are not passed to the caller.
            System.err.println("Browser instance not available on port: " + sessionCacheBean.getBrowserClientPort());
        }
    } // End of callBrowserInstance(String,String,String,String,String).


    /**
     * Returns a socket to the browser client on localhost, starting the client first if no
     * connection can be made. Returns null if that also fails.
     */
    private Socket getBrowserClientSocket()
    {
        Socket socket = null;
        try
        {
            // A failed connection is taken to mean no browser client is running, and the exception
            // is dropped.
            socket = new Socket("localhost", sessionCacheBean.getBrowserClientPort());
            System.err.println("Connected");
        }
        catch (Exception e)
        {
        }

        try
        {
            // No browser instance ... start a new browser!
            if (socket == null)
            {
                System.err.println("!!!!!! Got no socket !!!!!");
                File baseDir = new File(ClientExecuteConstants.getBasePath() + File.separator + "winclient");
                // Port -1 marks the port as not yet known, and the wait loop below depends on it.
                // Resetting the initialized flag makes the keep-alive below actually send.
                sessionCacheBean.setBrowserClientPort(-1);
                sessionCacheBean.setBrowserInitialized(false);
                // Starts WindowsBrowserClient.exe with the argument "server" through cmd, using
                // the winclient directory as the working directory.
                Process p = Runtime.getRuntime().exec(new String[]
                { "cmd", "/c", ClientExecuteConstants.getBasePath() + File.separator + "winclient\\WindowsBrowserClient.exe", "server" }, null, baseDir);

                // Both output streams of the child are drained so it cannot block on a full pipe
                // buffer.
                StreamThread st1 = new StreamThread(this, p.getErrorStream());
                st1.start();

                StreamThread st2 = new StreamThread(this, p.getInputStream());
                st2.start();

                // Polls every 100 ms with no timeout. Nothing in this method changes the port back
                // from -1, so the loop ends only when the port is updated elsewhere.
                while (sessionCacheBean.getBrowserClientPort() == -1)
                {
                    System.err.println("Waiting for port...");
                    WaitThread wt = new WaitThread(100);
                    wt.doWait();
                }
                System.err.println("Port is open");

                // A fixed 1000 ms pause after the port is known, before connecting.
                WaitThread wt = new WaitThread(1000);
                wt.doWait();

                // The keep-alive call opens its own second connection once this one exists. This
                // socket is the one returned to the caller.
                socket = new Socket("localhost", sessionCacheBean.getBrowserClientPort());
                // Initial Keep-Alive
                keepBrowserAlive();
                System.err.println("Connected");
            }
        }
        catch (Exception e)
        {
            // Failures here are only printed, and the returned socket may still be null.
            e.printStackTrace(System.err);
        }
        System.err.println("Got socket: " + socket);
        return socket;
    } // End of getBrowserClientSocket().


    /**
     * Keep alive the browser instance ...
     * <br/>but only once (if not yet initialised).
     * <br/>Use:
     * <code>
     *      helper.keepBrowserAlive();
     * </code>
     */
    public void keepBrowserAlive()
    {
        try
        {
            // Do something to keep alive the Browser:
            if (!sessionCacheBean.getBrowserInitialized())
            {
                // The flag is set before connecting, so only the first call per initialization
                // sends the keep-alive, even if sending then fails.
                sessionCacheBean.setBrowserInitialized(true);
                Socket socket = getBrowserClientSocket();

                OutputStream outPS = socket.getOutputStream();

                ClientExecuteUtils ceu = new ClientExecuteUtils();

                String baseUrl = ceu.getCompleteSSOPortalUrl(sessionCacheBean);
                // The whole path and query are encoded, so "SSOKeepAlive.jsp?a=b" is appended to
                // the base URL as "SSOKeepAlive.jsp%3Fa%3Db". The one-argument encode uses the
                // platform default charset.
                String url = baseUrl + URLEncoder.encode("SSOKeepAlive.jsp?a=b");

                // Same framing as callBrowserInstance, with action keepAlive and no window fields.
                String content = "-action=keepAlive\n";
                content += "-url=" + url + "\n";
                content += "<EOF>";
                outPS.write(content.getBytes());
                outPS.flush();
                outPS.close();
                socket.close();
                System.err.println("Wrote to socket");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
        }
    } // End of keepBrowserAlive().


    private void initBrowserOld() throws Exception
    {
        // Historical: Not USED !
        // Start the browser (if not running) and show a login page:
        if (!sessionCacheBean.getBrowserInitialized())
        {
            sessionCacheBean.setBrowserInitialized(true);
            String url = sessionCacheBean.getServer() + "/roiwebui/roiwebui_module/SSOStartupWindow.jsp";
            Socket socket = getBrowserClientSocket();
            OutputStream outPS = socket.getOutputStream();
            String content = "-action=init\n";
            content += "-url=" + url + "\n";
            content += "<EOF>";
            outPS.write(content.getBytes());
            outPS.flush();
            outPS.close();
            socket.close();
            System.err.println("Wrote to socket");

            // Wait for initialising ... Wait about 10 seconds:
            WaitThread wt = new WaitThread(10000);
            wt.doWait();
        } // End of if(!getBrowserInitialized())...
    } // End of initBrowserOld().


    /**
     * Datenpuffer lesen und verwerfen.
     */
    public static class StreamThread extends Thread
    {
        private InputStream is; // Input-Stream
        private final SystemHelper owner;

        /**
         * Konstruktor.
         * @param owner Zugehoeriger SystemHelper.
         * @param is Input-Stream.
         */
        public StreamThread(SystemHelper owner, InputStream is)
        {
            this.owner = owner;
            this.is = null;

            this.is = is;
        }

        /**
         * Datenpuffer bis zum Ende des Streams lesen und verwerfen.
         */
        @SuppressWarnings("synthetic-access")
        public void run()
        {
            // Antwort lesen:
            try
            {
                // Reads and drops data until end of stream, and any read error ends the thread
                // silently.
                byte[] buffer = new byte[1024];
                for (;;)
                {
                    // Block until new data available:
                    int read = this.is.read(buffer);
                    // read returns -1 only at end of stream, when the child closes it.
                    if (read < 0) break; // END OF STREAM (remote destroyed) !
                } // End of for-loop (until break at end of input!).
            }
            catch (Exception e)
            {
            }
        }
    } // End of <code>StreamThread</code>.

} // class SystemHelper
