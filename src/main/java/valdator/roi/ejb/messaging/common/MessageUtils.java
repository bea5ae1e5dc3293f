package valdator.roi.ejb.messaging.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topics inside this JVM: a message published to a topic reaches each of its listeners.
 */
public class MessageUtils {

	/** receives the messages of a topic */
	public interface TopicListener {
		public void onMessage(MessageBean message) throws Exception;
	}

	private static final Map<String, List<TopicListener>> LISTENERS = new HashMap<String, List<TopicListener>>();

	public MessageUtils() {
	}

	public static synchronized void subscribe(String topic, TopicListener listener) {
		LISTENERS.computeIfAbsent(topic, t -> new ArrayList<TopicListener>()).add(listener);
	}

	public static synchronized void unsubscribe(String topic, TopicListener listener) {
		LISTENERS.getOrDefault(topic, new ArrayList<TopicListener>()).remove(listener);
	}

	/**
	 * hands the message to the topic's listeners: in this thread when wait is true, else in a new
	 * one; a listener's failure is printed and does not stop the others
	 */
	public void publishToTopic(String topic, final MessageBean message, boolean wait) {
		final List<TopicListener> listeners;
		synchronized (MessageUtils.class) {
			listeners = new ArrayList<TopicListener>(LISTENERS.getOrDefault(topic, new ArrayList<TopicListener>()));
		}
		Runnable delivery = () -> {
			for (TopicListener listener : listeners) {
				try {
					listener.onMessage(message);
				} catch (Exception e) {
					e.printStackTrace(System.err);
				}
			}
		};
		if (wait) {
			delivery.run();
		} else {
			new Thread(delivery).start();
		}
	}
}
