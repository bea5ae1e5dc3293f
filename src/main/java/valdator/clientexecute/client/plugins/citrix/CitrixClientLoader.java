/*
 * Launches a Citrix session for the server named in cmdParams[0] from settings read through the
 * MetaDb given by setMetaDb. It first tries to start a local HTTPS tunnel from the server's
 * ssl-tunnel bundle. It then writes a temporary ICA file with one section per ica-file sub-bundle,
 * putting the call parameters wherever an entry's value is ${command}. Finally it shows a
 * FocusJFrame with a unique title, focuses its native window, and has the frame run the command in
 * cmdParams[1] with the ICA file path as its only argument.
 */
package valdator.clientexecute.client.plugins.citrix;

import valdator.agceptit.metadb.client.beans.PropertyElementBean;
import valdator.agceptit.metadb.client.beans.PropertyEntryBean;
import valdator.agceptit.metadb.client.beans.PropertyIdentifierBean;
import valdator.agceptit.metadb.client.common.MetaDb;
import valdator.clientexecute.client.beans.ClientExecuteCommands;
import valdator.clientexecute.client.common.FocusJFrame;
import valdator.clientexecute.client.common.JUtil;
import valdator.clientexecute.client.plugins.common.ClientExecutePluginInterface;
import valdator.commons.http.LocalHttpsTunnel;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class CitrixClientLoader implements ClientExecutePluginInterface
{

	private MetaDb metaDb = null;
	public static boolean sslTunnelIsStarted = false;

	public void setMetaDb(MetaDb metaDb)
	{
		this.metaDb = metaDb;
	}

	public void run(Hashtable parameters, String sessionId, String[] cmdParams)
	{
		try
		{

			// Tunnel setup is best effort: any exception here is only logged, and the ICA file is
			// still written and the client still started.
			try
			{
				PropertyIdentifierBean tunnelIdentifier = new PropertyIdentifierBean();
				tunnelIdentifier.setPropertyKey("MAIN_MODULE_MANAGEMENT/clientexecute/citrixservers/" + cmdParams[0] + "/ssl-tunnel");

				//Properties für den SSl-Tunnel bereitstellen
				PropertyElementBean[] tunnelElements = metaDb.listPropertyBundle(tunnelIdentifier, 2);
				if (tunnelElements != null)
				{
					int len = tunnelElements.length;
					ArrayList al = new ArrayList();
					for (int i = 0; i < len; i++)
					{
						PropertyEntryBean peb = (PropertyEntryBean) tunnelElements[i];
						// Each entry becomes name=value using only its first value, so an entry
						// port with values {"8443", "x"} gives port=8443.
						al.add(peb.getName() + "=" + peb.getValue()[0]);
					}
					len = al.size();
					String[] argsTunnel = new String[len];
					for (int i = 0; i < len; i++)
					{
						argsTunnel[i] = al.get(i).toString();
					}

					LocalHttpsTunnel tunnel = new LocalHttpsTunnel();
					tunnel.runServerThread(argsTunnel);
				}
			}
			catch (Exception e)
			{
				System.err.println("Tunnel could not be started, either already running or wrong set up");
			}

			File file = File.createTempFile("TmpIcaScript", ".ICA");
			StringBuffer icaFile = new StringBuffer();

			String[] bundleNames = this.metaDb.listSimplePropertyBundle("MAIN_MODULE_MANAGEMENT/clientexecute/citrixservers/" + cmdParams[0] + "/ica-file");
			int len = bundleNames.length;

			for (int i = 0; i < len; i++)
			{
				icaFile.append("[" + bundleNames[i] + "]\n");

				PropertyIdentifierBean identifier = new PropertyIdentifierBean();
				identifier.setPropertyKey("MAIN_MODULE_MANAGEMENT/clientexecute/citrixservers/" + cmdParams[0] + "/ica-file/" + bundleNames[i]);
				PropertyElementBean[] entries = metaDb.listPropertyBundle(identifier, 2);

				StringBuffer prgmLine = new StringBuffer();
				// This block is rebuilt for every section but depends only on cmdParams[2] and
				// parameters, so every ${command} placeholder receives the same text.
				prgmLine.append("InitialProgram=" + cmdParams[2] + "\n" + "LongCommandLine=\"execute?\"\n");

				String sign = "";
				Enumeration enumer = parameters.keys();
				int indx = 0;
				// Each parameter becomes a numbered line, and every line after the first starts
				// with &; with a=1 then b=2 this yields LongCommandLine000="p=a||1" and
				// LongCommandLine001="&p=b||2", numbered in whatever order keys() returns.
				DecimalFormat df = new DecimalFormat("000");
				while (enumer.hasMoreElements())
				{
					String key = enumer.nextElement().toString();
					String val = parameters.get(key).toString();
					String index = df.format(indx);

					prgmLine.append("LongCommandLine" + index + "=\"" + sign + "p=" + singleLine(key) + "||" + singleLine(val) + "\"\n");
					sign = "&";
					indx++;
				}

				if (entries != null)
				{
					int lenE = entries.length;
					for (int e = 0; e < lenE; e++)
					{
						PropertyEntryBean peb = (PropertyEntryBean) entries[e];
						String value = peb.getValue()[0];
						// The placeholder entry is replaced by the whole program block, whose
						// lines already end in newlines, and the entry's own name is not written.
						if (value.equals("${command}"))
						{
							value = prgmLine.toString();
							icaFile.append(value);
						}
						else
						{
							icaFile.append(peb.getName() + "=" + value + "\n");
						}
					}
				}
				icaFile.append("\n");
			}
			FileOutputStream fos = new FileOutputStream(file);
			// getBytes encodes with the platform default charset.
			fos.write(icaFile.toString().getBytes());
			fos.close();

			// The timestamp makes the title unique, and that title is what getHwnd is given to
			// look up this frame's native window.
			String winName = "citrix_" + new Date().getTime();

			//START CITRIX GUI WRAPPER

			FocusJFrame tjFrame = new FocusJFrame();
			tjFrame.setTitle(winName);
			tjFrame.show();

			// This has its own try so that a failure in the native window lookup or focus is
			// logged and the command still runs.
			try
			{
				int win = JUtil.getHwnd(tjFrame.getTitle());
				JUtil.setFocus(win);
			}
			catch (Throwable t)
			{
				t.printStackTrace(System.err);
			}

			ClientExecuteCommands[] execCommands = new ClientExecuteCommands[1];
			execCommands[0] = new ClientExecuteCommands();
			execCommands[0].setExecuteCommand(cmdParams[1]);
			execCommands[0].setExecuteParameters(new String[] { file.getAbsolutePath() });

			tjFrame.runExecute(execCommands);

		}
		catch (Throwable e)
		{
			e.printStackTrace(System.err);
		}

	}

	/**
	 * Drops every CR and LF so a key or value cannot break an ICA line or start a new entry;
	 * "a\r\nb" becomes "ab".
	 */
	private static String singleLine(String text)
	{
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			if (ch != '\r' && ch != '\n')
			{
				sb.append(ch);
			}
		}
		return sb.toString();
	}

}
