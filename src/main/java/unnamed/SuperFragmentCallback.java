package unnamed;

/**
 * Per-fragment hooks for message revokes, topic events and teardown.
 */
public interface SuperFragmentCallback {

	public void doWhenMessageRevoked(long dateTime);

	public void onDestroy();

	public void onTPFEvent(String topic, int event, int arg1, int arg2,
						   Object obj);

	public void setRelativeMessageID(long convsationId, int messageId);

	public void setRelativeMessageID(Object tempId);
	
}
