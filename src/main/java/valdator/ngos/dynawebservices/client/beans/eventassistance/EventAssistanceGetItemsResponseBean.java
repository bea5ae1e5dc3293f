package valdator.ngos.dynawebservices.client.beans.eventassistance;

import valdator.ngos.dynawebservices.client.beans.items.ItemsResponseBean;

/**
 * A page of the login user's events.
 */
public class EventAssistanceGetItemsResponseBean extends ItemsResponseBean {
}
