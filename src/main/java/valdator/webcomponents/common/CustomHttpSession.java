/*
 * Wraps two HttpSession objects, an embedded one and an original one. Every write, removal and
 * invalidate goes to both, while each read returns the embedded session's answer. The constructor
 * first copies attributes between them in one direction. takeOver then swaps the embedded session
 * for a DummyHttpSession holding a copy of its attributes, so reads through the wrapper keep
 * working after the container session is invalidated. isInvalid reports whether invalidate has
 * reached that copy, and a static counter logs how many wrappers exist.
 */
package valdator.webcomponents.common;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Kapselt eine HttpSession und kann in Verbindung mit der Klasse DummyHttpSession
 * dazu benutzt werden, die Gueltigkeit von einer HttpSession ueber invalidate
 * ausserhalb der Session weiter beizubehalten.
 *
 * Die Gueltigkeit einer Session bleibt bestehen, auch wenn die eigendliche Session
 * durch logoff invalid ist.
 * ..
 * customSession.takeOver();
 * session.invalidate();
 * return customSession.isInvalid();
 *
 * @see valdator.webcomponents.common.DummyHttpSession
 */
public class CustomHttpSession implements HttpSession {

    /**
     * Session that answers every read; replaced by a DummyHttpSession in takeOver or directly by
     * setEmbeddedSession.
     */
    private HttpSession embeddedSession = null;

    /**
     * Second target of every write and of invalidate; getters call it too but return only the
     * embedded session's result.
     */
    private HttpSession orgEmbeddedSession = null;

    /**
     * Shared by all instances and changed only under the class lock: raised by the constructor,
     * lowered by finalize, and each change is printed to standard error.
     */
    private static long instanceCounter = 0;

    /**
     * Konstruktor
     * 
     * @param session - HttpSession
     * @param orgSession - HttpSession
     * @param defaultInit - wenn true, wird die session als Quelle fuer die
     *  Attribute benutzt und in die orgSession kopiert.
     *  Mit false dagegen wird die orgSession als Quelle benutzt.
     */
    public CustomHttpSession(HttpSession session, HttpSession orgSession, boolean defaultInit) {
        synchronized (CustomHttpSession.class) {
            instanceCounter++;
            System.err.println("CustomHttpSession instance: " + instanceCounter);
        }
        embeddedSession = session;
        orgEmbeddedSession = orgSession;

        // Runs after both fields are set; each source attribute overwrites the same name in the
        // target, while names present only in the target are kept.
        if (defaultInit == true){
            copyAttributes(session, orgSession);
        } else {
            copyAttributes(orgSession, session);
        }
    }

    public void finalize() throws Throwable {
        synchronized (CustomHttpSession.class) {
            instanceCounter--;
            System.err.println("CustomHttpSession instance: " + instanceCounter);
        }
        super.finalize();
    }

    /**
     * For each name in src, removes it from dest before setting it, so dest ends with src's value
     * under that name; attributes only in dest stay untouched.
     */
    private void copyAttributes(HttpSession src, HttpSession dest){
        Enumeration enumer = src.getAttributeNames();
        while(enumer.hasMoreElements()){
            String name = (String)enumer.nextElement();
            Object value = src.getAttribute(name);
            dest.removeAttribute(name);
            dest.setAttribute(name, value);
        }
    }

    /**
     * Liefert true, wenn die eingebettete DummyHttpSession invalidiert wurde.
     * Ist die eingebettete Session keine DummyHttpSession, wird false zurueckgeliefert.
     * @return boolean - true, wenn sie invalid ist.
     */
    public boolean isInvalid(){
        boolean isInvalid = false;
        // Only a DummyHttpSession installed by takeOver can report invalidation, so before
        // takeOver this yields false even after the container session was invalidated.
        if (embeddedSession instanceof DummyHttpSession){
            isInvalid = ((DummyHttpSession)embeddedSession).getIsInvalid();
        }
        return isInvalid;
    }

    /**
     * Like the other getters, queries the original session first but returns the embedded
     * session's value, so after takeOver reads come from the copied snapshot.
     */
    public Object getAttribute(String name) {
        Object ret = null;
        ret = orgEmbeddedSession.getAttribute(name);
        ret = embeddedSession.getAttribute(name);
        return ret;
    }

    public Enumeration getAttributeNames() {
        Enumeration ret = null;
        ret = orgEmbeddedSession.getAttributeNames();
        ret = embeddedSession.getAttributeNames();
        return ret;
    }

    public long getCreationTime() {
        long ret = 0;
        ret = orgEmbeddedSession.getCreationTime();
        ret = embeddedSession.getCreationTime();
        return ret;
    }

    public String getId() {
        String ret = null;
        ret = orgEmbeddedSession.getId();
        ret = embeddedSession.getId();
        return ret;
    }

    public long getLastAccessedTime() {
        long ret = 0;
        ret = orgEmbeddedSession.getLastAccessedTime();
        ret = embeddedSession.getLastAccessedTime();
        return ret;
    }

    public int getMaxInactiveInterval() {
        int ret = 0;
        ret = orgEmbeddedSession.getMaxInactiveInterval();
        ret = embeddedSession.getMaxInactiveInterval();
        return ret;
    }

    public ServletContext getServletContext() {
        ServletContext ret = null;
        ret = orgEmbeddedSession.getServletContext();
        ret = embeddedSession.getServletContext();
        return ret;
    }

    public HttpSessionContext getSessionContext() {
        HttpSessionContext ret = null;
        ret = orgEmbeddedSession.getSessionContext();
        ret = embeddedSession.getSessionContext();
        return ret;
    }

    public Object getValue(String name) {
        Object ret = null;
        ret = orgEmbeddedSession.getValue(name);
        ret = embeddedSession.getValue(name);
        return ret;
    }

    public String[] getValueNames() {
        String[] ret = null;
        ret = orgEmbeddedSession.getValueNames();
        ret = embeddedSession.getValueNames();
        return ret;
    }

    /**
     * The embedded session goes first; after takeOver this marks the DummyHttpSession invalid so
     * isInvalid turns true. If that call throws, the original session is not invalidated.
     */
    public void invalidate() {
        embeddedSession.invalidate();
        orgEmbeddedSession.invalidate();
    }

    public boolean isNew() {
        boolean ret = false;
        ret = orgEmbeddedSession.isNew();
        ret = embeddedSession.isNew();
        return ret;
    }

    public void putValue(String name, Object value) {
        embeddedSession.putValue(name, value);
        orgEmbeddedSession.putValue(name, value);
    }

    public void removeAttribute(String name) {
        embeddedSession.removeAttribute(name);
        orgEmbeddedSession.removeAttribute(name);
    }

    public void removeValue(String name) {
        embeddedSession.removeValue(name);
        orgEmbeddedSession.removeValue(name);
    }

    public void setAttribute(String name, Object value) {
        embeddedSession.setAttribute(name, value);
        orgEmbeddedSession.setAttribute(name, value);
    }

    /**
     * Unlike the other setters, updates the original session before the embedded one; a
     * DummyHttpSession ignores the value.
     */
    public void setMaxInactiveInterval(int interval) {
        orgEmbeddedSession.setMaxInactiveInterval(interval);
        embeddedSession.setMaxInactiveInterval(interval);
    }

    public HttpSession getEmbeddedSession() {
        return embeddedSession;
    }

    /**
     * Swaps the target of reads without copying attributes; the original session stays as it was.
     */
    public void setEmbeddedSession(HttpSession session) {
        embeddedSession = session;
    }

    /**
     * Does nothing when the embedded session is already a DummyHttpSession, so repeated calls keep
     * the first snapshot. Otherwise each attribute is copied by name into a new DummyHttpSession,
     * which then serves all reads while writes still also reach the original session.
     */
    public void takeOver(){
        if(!(embeddedSession instanceof DummyHttpSession)){
            DummyHttpSession dummySession = new DummyHttpSession();
            Enumeration enumer = embeddedSession.getAttributeNames();
            while (enumer.hasMoreElements()){
                String name = (String)enumer.nextElement();
                Object value = embeddedSession.getAttribute(name);
                dummySession.setAttribute(name, value);
            }
            embeddedSession = dummySession;
        }
    }
}
