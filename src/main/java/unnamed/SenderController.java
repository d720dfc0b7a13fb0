/*
 * Links a sender listener to native events and answers native "getDeviceInfo" calls.
 * attachListener builds the event handler lazily, and registerHandlers adds the callback after the
 * base handlers.
 */
package unnamed;

import com.tencent.tcd.sender.TCDSenderListener;

import java.io.IOException;

import unnamed.MessageCodec.MessageReader;
import unnamed.MessageCodec.MessageWriter;

public class SenderController extends BaseCppService
{
    private SenderEventHandler handler2 = null;

    @Override
    protected void setup() { }


    public void attachListener(TCDSenderListener listener)
    {
        // Only the first call registers events and starts the service; later calls just replace
        // the listener.
        if (handler2 == null) {
            handler2 = new SenderEventHandler();
            handler2.registerEvents();
            start();
        }
        handler2.setListener(listener);
    }



    @Override
    protected void registerHandlers() {
        super.registerHandlers();
        JavaCppBridge.registerCallback("getDeviceInfo", new JavaCppBridge.CallHandler() {
            @Override
            public MessageWriter handle(MessageReader reader) {
                try {
                    // The single int argument is read and passed to the inherited getDeviceInfo.
                    // If the read fails, the stack trace is printed and the callback returns null.
                    return getDeviceInfo((int) reader.readValue());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }


}
