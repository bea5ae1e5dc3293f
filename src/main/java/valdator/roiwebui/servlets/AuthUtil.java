package valdator.roiwebui.servlets;

import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

import valdator.roiwebui.common.RoiWebUILogin;

/**
 * Login of servlet requests through the HTTP Basic "Authorization" header.
 */
public class AuthUtil {

    /** the login handed out when no valid credentials came; never connected */
    public static RoiWebUILogin guestLogin = new RoiWebUILogin();

    /** the session's login, logged in with the header's user and password; guestLogin without header or on a failed login */
    public RoiWebUILogin checkAuthentificationHeader(HttpServletRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return guestLogin;
        }
        try {
            String userPass = new String(Base64.getDecoder().decode(header.substring(6).trim()), "UTF-8");
            int colon = userPass.indexOf(':');
            RoiWebUILogin login = RoiWebUILogin.getInstance(request);
            login.login(request, userPass.substring(0, colon), userPass.substring(colon + 1));
            return login;
        } catch (Exception e) {
            return guestLogin;
        }
    }
}
