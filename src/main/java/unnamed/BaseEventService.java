/*
 * Routes native "postEvent" calls to subclasses: registerEvents() installs a callback that reads
 * an int event id and passes it to onEvent.
 */
package unnamed;

import java.io.IOException;

import unnamed.MessageCodec.MessageReader;
import unnamed.MessageCodec.MessageWriter;

public abstract class BaseEventService {
	protected abstract void onEvent(int eventId, MessageReader reader);

	public void registerEvents() {
		JavaCppBridge.registerCallback("postEvent", new JavaCppBridge.CallHandler() {
			@Override
			public MessageWriter handle(MessageReader reader) {
				try {
					int eventId = (int) reader.readValue();
					// The reader now sits after the id, so onEvent reads the event's remaining
					// values; the callback always answers null.
					BaseEventService.this.onEvent(eventId, reader);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
		});
	}
}
