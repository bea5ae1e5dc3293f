package valdator.clientexecute.client.common;

import valdator.agceptit.dynawebservices.client.beans.LoginRequestBean;
import valdator.agceptit.dynawebservices.client.beans.LoginResponseBean;
import valdator.agceptit.dynawebservices.client.beans.LogoutRequestBean;
import valdator.agceptit.dynawebservices.client.common.DynaWebservicesCall;
import valdator.clientexecute.client.beans.ClientExecuteCommands;
import valdator.clientexecute.client.beans.ClientExecuteRequestBean;
import valdator.clientexecute.client.beans.SessionCacheBean;
import valdator.clientexecute.client.plugins.printer.PrinterHandler;
import valdator.clientexecute.client.plugins.system.EAHandler;
import valdator.clientexecute.client.plugins.system.PDFHandler;
import valdator.clientexecute.client.plugins.system.SystemHandler;
import valdator.clientexecute.client.plugins.system.SystemHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers one request on the helper's socket: "GET /&lt;action&gt;?p=name||value&amp;p=..." (a name
 * ending in "[]" may come more than once and is handed on as a String[] under the name without
 * the brackets). It keeps the session of the logon user that postLogin opens, registers slaves,
 * passes the system:, ea:, pdf: and report: actions to the plugin handlers and POST requests (IPP)
 * to the printer handler, and runs the execute command. An action it does not know gets no reply.
 */
public class ClientExecuteProtocolHandler extends Thread {

  private static final Pattern TOKEN = Pattern.compile("\"((?:\\\\\"|[^\"])*)\"|(\\S+)");

  /**
   * The sessions of this helper, by logon user.
   */
  private static Hashtable sessions = new Hashtable();

  private Socket socket = null;
  private String logonUser = null;
  private int myPort = 0;
  private int masterPort = 0;
  private String globalDrive = null;
  private ClientExecuteUtils utils = new ClientExecuteUtils();

  public ClientExecuteProtocolHandler(Socket socket, String logonUser, int myPort, int masterPort, String globalDrive) {
    this.socket = socket;
    this.logonUser = logonUser;
    this.myPort = myPort;
    this.masterPort = masterPort;
    this.globalDrive = globalDrive;
  }

  public void run() {
    try {
      BufferedReader bStream = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
      String line = bStream.readLine();
      ClientExecuteLog.log("Request: " + line);
      String[] parts = line.split(" ");
      // the headers are read and dropped; a POST body stays in the stream for the printer handler
      String header = bStream.readLine();
      while (header != null && header.length() > 0) {
        header = bStream.readLine();
      }
      handle(parts[0], parts[1].substring(1), bStream);
    } catch (Throwable t) {
      ClientExecuteLog.printException(t);
    } finally {
      try {
        socket.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * The one-shot mode: runs "execute?p=..." (the command line a Citrix session gets) with no
   * socket, in a session of the parameters server and wsSessionId.
   */
  public void runLocal(String parameters) {
    try {
      Hashtable params = parseParameters(parameters);
      String action = parameters.indexOf('?') < 0 ? parameters : parameters.substring(0, parameters.indexOf('?'));
      if (action.equals("execute")) {
        SessionCacheBean scb = new SessionCacheBean();
        scb.setUserName(logonUser);
        scb.setServer((String) params.get("server"));
        scb.setWsSessionId((String) params.get("wsSessionId"));
        execute(scb, params);
      } else {
        ClientExecuteLog.log("Not run locally: " + action);
      }
    } catch (Throwable t) {
      ClientExecuteLog.printException(t);
    }
  }

  private void handle(String method, String target, BufferedReader bStream) throws Throwable {
    String action = URLDecoder.decode(target.indexOf('?') < 0 ? target : target.substring(0, target.indexOf('?')), "UTF-8");
    Hashtable params = parseParameters(target);
    SessionCacheBean scb = (SessionCacheBean) sessions.get(logonUser);
    String user = (String) params.get("userName");
    // the master sends the requests for the user of a slave on to that slave
    Object slavePort = (user == null || user.equals(logonUser)) ? null : ClientExecuteRouter.register.get(user);
    if (slavePort != null && myPort == masterPort && !action.equals("registerSlave")) {
      utils.redirectMe(socket, "http://localhost:" + slavePort + "/" + target);
      return;
    }
    Hashtable retParams = new Hashtable();
    if (method.equals("POST")) {
      ClientExecuteRequestBean requestBean = new ClientExecuteRequestBean();
      requestBean.setAction(action);
      new PrinterHandler().doFunction(scb == null ? null : scb.getWsSessionId(), scb == null ? null : scb.getServer(), requestBean, null, socket,
          bStream, params, action);
    } else if (action.equals("registerSlave")) {
      ClientExecuteRouter.register.put(user, params.get("slavePort"));
      retParams.put("status", "ok");
      utils.writeParametersBack(retParams, socket, bStream);
    } else if (action.equals("postLogin")) {
      retParams.put("connected", postLogin(params));
      utils.writeParametersBack(retParams, socket, bStream);
    } else if (action.equals("getSessionId")) {
      retParams.put("wsSessionId", (scb == null) ? "" : scb.getWsSessionId());
      utils.writeParametersBack(retParams, socket, bStream);
    } else if (action.equals("getPortalMenu")) {
      utils.writeBack(socket, bStream, new SystemHelper(scb).getPortalMenu());
    } else if (action.equals("getQuickSearch")) {
      utils.writeBack(socket, bStream, new SystemHelper(scb).getQuickSearch());
    } else if (action.equals("execute")) {
      execute(scb, params);
      retParams.put("status", "ok");
      utils.writeParametersBack(retParams, socket, bStream);
    } else if (action.startsWith("system:")) {
      new SystemHandler(scb).handleCommand(action, socket, bStream, utils, params);
    } else if (action.startsWith("ea:")) {
      new EAHandler(scb).handleCommand(action, socket, bStream, utils);
    } else if (action.startsWith("pdf:")) {
      if (scb == null) {
        retParams.put("status", "error");
        utils.writeParametersBack(retParams, socket, bStream);
      } else {
        new PDFHandler(scb).handleCommand(action, socket, scb.getServer(), params, utils);
      }
    } else if (action.startsWith("report:")) {
      // loaded by name like the plugins of execute, so the helper runs without the report plugin
      Class cl = Class.forName("valdator.clientexecute.client.plugins.report.ReportHandler");
      Object handler = cl.getConstructor(new Class[] { SessionCacheBean.class }).newInstance(new Object[] { scb });
      cl.getMethod("handleCommand", new Class[] { String.class, Socket.class, BufferedReader.class, Hashtable.class, ClientExecuteUtils.class })
          .invoke(handler, new Object[] { action, socket, bStream, params, utils });
    } else {
      ClientExecuteLog.log("Unknown action: " + action);
    }
  }

  /**
   * Logs in at the server (or takes the given web service session of a drive) and keeps the
   * session for the logon user; answers "true", "false" (refused) or "error" (no answer).
   */
  private String postLogin(Hashtable params) {
    SessionCacheBean scb = new SessionCacheBean();
    scb.setUserName((String) params.get("userName"));
    scb.setPassWord((String) params.get("passWord"));
    scb.setServer((String) params.get("server"));
    scb.setAppDir(new EnvironmentHelper().getAppData());
    scb.setConfig(new ConfigHelper(scb.getAppDir()));
    try {
      if (params.get("wsSessionId") != null) {
        scb.setWsSessionId((String) params.get("wsSessionId"));
      } else {
        LoginRequestBean request = new LoginRequestBean();
        request.setUserName(scb.getUserName());
        request.setPassWord(scb.getPassWord());
        LoginResponseBean response = new DynaWebservicesCall(scb.getServer() + "/dynawebservices/call").login(null, request);
        if (!response.getConnected()) {
          return "false";
        }
        scb.setWsSessionId(response.getWsSessionId());
      }
      // the drive of the login, else the one the helper was started with (-d)
      String drive = (params.get("drive") != null) ? (String) params.get("drive") : globalDrive;
      if (drive != null) {
        scb.setSmbDrive(new SmbHelper().loadSmbInfo(drive));
      }
    } catch (Throwable t) {
      ClientExecuteLog.printException(t);
      return "error";
    }
    scb.setIsConnected(true);
    sessions.put(logonUser, scb);
    return "true";
  }

  /**
   * Runs the command of MetaDb MAIN_MODULE_MANAGEMENT/clientexecute/execution/&lt;executionType,
   * default "default"&gt;/Command, e.g. cmd.exe /c "${File}" or plugin:&lt;class&gt; a b, with each
   * ${name} replaced by the parameter's value: its first word is the command, the others (a quoted
   * one as one) its parameters.
   */
  private void execute(SessionCacheBean scb, Hashtable params) throws Throwable {
    String type = (params.get("executionType") == null) ? "default" : (String) params.get("executionType");
    String command = utils.getMetaDbInstance(scb).getSimplePropertyValue("MAIN_MODULE_MANAGEMENT/clientexecute/execution/" + type + "/Command")[0];
    ArrayList tokens = new ArrayList();
    Matcher m = TOKEN.matcher(command);
    while (m.find()) {
      String token = m.group(1) != null ? m.group(1).replace("\\\"", "\"") : m.group(2);
      for (Enumeration e = params.keys(); e.hasMoreElements();) {
        String name = (String) e.nextElement();
        if (params.get(name) instanceof String) {
          token = token.replace("${" + name + "}", (String) params.get(name));
        }
      }
      tokens.add(token);
    }
    ClientExecuteCommands[] commands = new ClientExecuteCommands[] { new ClientExecuteCommands() };
    commands[0].setExecuteCommand((String) tokens.remove(0));
    commands[0].setExecuteParameters((String[]) tokens.toArray(new String[tokens.size()]));
    utils.executeWithPlugin(scb, commands, params);
  }

  /**
   * The parameters of "action?p=name||value&amp;...", URL-decoded.
   */
  private static Hashtable parseParameters(String target) throws Exception {
    Hashtable params = new Hashtable();
    Hashtable lists = new Hashtable();
    String query = target.indexOf('?') < 0 ? "" : target.substring(target.indexOf('?') + 1);
    String[] pairs = query.split("&");
    for (int i = 0; i < pairs.length; i++) {
      String pair = URLDecoder.decode(pairs[i], "UTF-8");
      if (pair.startsWith("p=") && pair.indexOf("||") > 0) {
        pair = pair.substring(2);
        String name = pair.substring(0, pair.indexOf("||"));
        String value = pair.substring(pair.indexOf("||") + 2);
        if (name.endsWith("[]")) {
          name = name.substring(0, name.length() - 2);
          if (!lists.containsKey(name)) {
            lists.put(name, new ArrayList());
          }
          ((ArrayList) lists.get(name)).add(value);
          params.put(name, ((ArrayList) lists.get(name)).toArray(new String[0]));
        } else {
          params.put(name, value);
        }
      }
    }
    return params;
  }

  /**
   * Removes the session from the cache and logs it out at its server.
   */
  public static void removeSession(SessionCacheBean scb) {
    sessions.values().remove(scb);
    try {
      new DynaWebservicesCall(scb.getServer() + "/dynawebservices/call").logout(scb.getWsSessionId(), new LogoutRequestBean());
    } catch (Throwable t) {
      ClientExecuteLog.printException(t);
    }
  }

  /**
   * Starts a program of this machine with its parameters.
   */
  public static void runClientProgram(String command, String[] parameters) throws Exception {
    String[] cmdArray = new String[(parameters == null ? 0 : parameters.length) + 1];
    cmdArray[0] = command;
    if (parameters != null) {
      System.arraycopy(parameters, 0, cmdArray, 1, parameters.length);
    }
    Runtime.getRuntime().exec(cmdArray);
  }
}
