/*
 * Handles an SMB authentication message for a UserConnection and returns a reply built from it. An
 * existing session is refused when its user name differs from the credential's; otherwise it is
 * discarded, and a new session from SmbConstants is connected with the credential. Each failure
 * sets an error class and code on the reply and marks the connection disconnected. Success adds a
 * 16-bit user id, a guest flag and fixed OS, LAN Manager and domain strings.
 */
package valdator.roiprotocols.smb.service;

import java.io.OutputStream;

public class SmbAuthenticator {

    public SmbMessage handleConnection(UserConnection userConnection, SmbCredential credential, SmbMessage smbMessage, OutputStream outputStream) throws Exception {

        SmbMessage replyMessage = new SmbMessage(smbMessage, true, 3);

        try {
            if (userConnection.getSession() != null && credential.getUserName() != null && credential.getUserName().length() > 0) {
                // The comparison ignores case, and a stored name that is null counts as the same
                // user, so that session is torn down here and rebuilt below.
                if (userConnection.getUserName() != null && !(userConnection.getUserName().equalsIgnoreCase(credential.getUserName()))) {
                    SmbLog.log(SmbLog.LOG_LEVEL_ALWAYS, "Fatal, session takeover try: " + credential.getUserName()
                            + " tries to get " + userConnection.getUserName(), userConnection);
                    replyMessage.setMessageErrorClass(2);
                    replyMessage.setMessageErrorCode(1);
                    userConnection.setConnected(false);
                    return replyMessage;
                } else {
                    SmbLog.log(SmbLog.LOG_LEVEL_INFO, "Reconnect: " + userConnection.getUserName(), userConnection);
                    userConnection.getSession().disconnect();
                    userConnection.setConnected(false);
                    userConnection.setSession(null);
                }
            }
            if (userConnection.getSession() == null) {
                userConnection.setSession(SmbConstants.getNewSession());
                // A false return, like a thrown SmbError, leaves no session, which the check after
                // the try turns into an error reply.
                if (!(userConnection.getSession().connect(userConnection, credential))) {
                    userConnection.setConnected(false);
                    userConnection.setSession(null);
                }
            }
        } catch (SmbError error) {
            // if we come here then the login was wrong
            replyMessage.setMessageErrorClass(2);
            replyMessage.setMessageErrorCode(1);
            userConnection.setConnected(false);
            return replyMessage;
        }
        if (userConnection.getSession() == null) {
            // Without a session, a connection that has a user name gets class 2 code 2, and one
            // without gets class 1 code 5.
            if (userConnection.getUserName() != null && userConnection.getUserName().length() != 0) {
                replyMessage.setMessageErrorClass(2);
                replyMessage.setMessageErrorCode(2);
                userConnection.setConnected(false);
                return replyMessage;
            }
            replyMessage.setMessageErrorClass(1);
            replyMessage.setMessageErrorCode(5);
            userConnection.setConnected(false);
            return replyMessage;
        }

        // Keeps the low 16 bits of the name's hashCode, e.g. 0x12345 gives 0x2345; a null name
        // gives 0.
        replyMessage.setMessageUserId(userConnection.getUserName() == null ? 0 : userConnection.getUserName().hashCode() & 0xFFFF);
        replyMessage.setMessageWordVal(2, userConnection.getIsGuest() ? 1 : 0);

        String nativeOS = "Windows 5.1";
        String nativeLanMan = "Windows 2000 LAN Manager";
        String primDomain = "";
        replyMessage.getMessageDataBuf().addString(nativeOS);
        replyMessage.getMessageDataBuf().addString(nativeLanMan);
        replyMessage.getMessageDataBuf().addString(SmbConstants.getPrimaryDomain());

        userConnection.setConnected(true);
        return replyMessage;
    }
}
