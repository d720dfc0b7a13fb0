/*
 * Checks that ICollectionFile.get() returns a CollectionFileImpl and that a link added through it
 * can be found again by keyword. The test builds a link message item and adds it with a callback
 * that records the result code. It then searches the collection protocol and counts the items
 * parsed from the response. ServerStore is cleared after each test so that stored favorites do not
 * carry over into other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** The ICollectionFile service (CollectionFileImpl) as the start registers it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionFileImplTest {

    @After
    public void tearDown() {
        ServerStore.clear();
    }

    @Test
    public void linkAddedThroughTheServiceIsKeptAndChosenOnTheSelectionScreen() {
        assertTrue(ICollectionFile.get() instanceof CollectionFileImpl);
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.linkUrl = "https://a.example".getBytes(StandardCharsets.UTF_8);
        link.title = "Report".getBytes(StandardCharsets.UTF_8);
        // A one-element array so the anonymous callback can write to it; it starts at -1 so that a
        // callback that never runs fails the check against 0.
        final int[] result = {-1};
        ICollectionFile.get().addSingleFavoriteItem(IMsg.get().buildMessageItemForCollection(7L, link),
                AppContext2.context, new Callback3<Integer>() {
                    @Override
                    public void call(Integer code) {
                        result[0] = code;
                    }
                });
        assertEquals(0, result[0]);
        final int[] found = {0};
        // The keyword is lower case while the title is "Report", so the single expected hit needs
        // the search to match the title regardless of case.
        CollectionFileEngine.getCollectionProtocol().SearchFavoriteDataByKeyword("report",
                (errorCode, cached, response) -> found[0] = EmojiCustomCollectGroup.parseCollectionItems(response).length);
        assertEquals(1, found[0]);
    }
}
