/*
 * In-memory HttpSession backed by two Hashtables, one for attributes and one for putValue/getValue
 * entries, which share no data. invalidate drops both tables, and getIsInvalid detects that by the
 * attribute table being null; CustomHttpSession.isInvalid reads that flag. The time, id and
 * interval getters compute their answers on each call instead of storing them.
 */
package valdator.webcomponents.common;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Implementiert eine dummy HttpSession und kann in Verbindung mit der Klasse
 * CustomHttpSession dazu benutzt werden, die Gueltigkeit der HttpSession bei
 * logoff bis zum invalidate der CustomHttpSession beizubehalten.
 *
 * Die Gueltigkeit einer Session bleibt bestehen, auch wenn die eigendliche Session
 * durch logoff invalid ist.
 * ..
 * customSession.takeOver();
 * session.invalidate();
 * return customSession.isInvalid();
 *
 * @see valdator.webcomponents.common.CustomHttpSession
 */
public class DummyHttpSession implements HttpSession {

    /**
     * Set to null by invalidate; its nullness is the only marker getIsInvalid checks.
     */
    private Hashtable attributes = new Hashtable();

    /**
     * Kept apart from attributes, so a putValue entry is not visible through getAttribute and the
     * reverse.
     */
    private Hashtable values = new Hashtable();

    private static long instanceCounter = 0;

    public DummyHttpSession(){
        super();
        synchronized (DummyHttpSession.class) {
            instanceCounter++;
            System.err.println("DummyHttpSession instance: " + instanceCounter);
        }
    }

    public void finalize() throws Throwable {
        synchronized (DummyHttpSession.class) {
            instanceCounter--;
            System.err.println("DummyHttpSession instance: " + instanceCounter);
        }
        super.finalize();
    }

    public Object getAttribute(String key){
        return attributes.get(key);
    }

    public Enumeration getAttributeNames(){
        return attributes.keys();
    }

    /**
     * Both time getters return the current clock on each call, so creation and last access times
     * move forward between calls.
     */
    public long getCreationTime(){
        return System.currentTimeMillis();
    }

    public String getId(){
        // The id is the object's hash code written in decimal.
        return ""+hashCode();
    }

    public long getLastAccessedTime(){
        return System.currentTimeMillis();
    }

    public int getMaxInactiveInterval(){
        return 600000;
    }

    public ServletContext getServletContext(){
        return null;
    }

    public boolean getIsInvalid(){
        boolean ret = false;
        if (attributes == null) {
            ret  = true;
        }
        return ret;
    }

    public HttpSessionContext getSessionContext(){
        return null;
    }

    public Object getValue(String name){
        return values.get(name);
    }

    /**
     * Copies the keys into an array sized from values.size(); with no entries the result is an
     * empty array.
     */
    public String[] getValueNames(){
        String[] sRet = null;
        Enumeration enumer = values.keys();
        int len = values.size();
        sRet = new String[len];
        for(int i = 0; i < len; i++){
            String name = (String)enumer.nextElement();
            sRet[i] = name;
        }
        return sRet;
    }

    public void invalidate(){
        attributes = null;
        values = null;
    }

    public boolean isNew(){
        return false;
    }

    public void putValue(String key, Object value){
        values.put(key, value);
    }

    public void removeAttribute(String key){
        attributes.remove(key);
    }

    public void removeValue(String key){
        values.remove(key);
    }

    public void setAttribute(String key, Object obj){

        // A null value is ignored, so setting null neither stores nor removes the attribute; an
        // existing key is replaced.
        if(obj != null){
            if(attributes.containsKey(key)){
                attributes.remove(key);
            }
            attributes.put(key, obj);
        }
    }

    /**
     * Has no effect; getMaxInactiveInterval keeps returning its fixed value.
     */
    public void setMaxInactiveInterval(int interval){
    }
}
