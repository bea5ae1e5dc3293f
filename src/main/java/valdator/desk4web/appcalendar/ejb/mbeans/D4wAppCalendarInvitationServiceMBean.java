/*
 * Management interface with only start and stop; run is not declared here.
 */
package valdator.desk4web.appcalendar.ejb.mbeans;

public interface D4wAppCalendarInvitationServiceMBean {
    public void start();
    public void stop();
}
