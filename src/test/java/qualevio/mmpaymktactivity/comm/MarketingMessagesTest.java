/*
 * Round-trips the marketing protobuf messages. Writing sizes an array with computeSize and fills
 * it through ProtoWriter, and op(2, bytes) parses it into a fresh message. The tests cover nested
 * messages, a repeated list, a bytes field, a negative int, skipping an unknown field and parsing
 * twice into one message.
 */
package qualevio.mmpaymktactivity.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.mm.protobuf.ByteString;

import org.junit.Test;

import unnamed.ProtoWriter;

public class MarketingMessagesTest {

    private static byte[] write(ExposureInfo info) throws Exception {
        // computeSize gives the encoded length that writeFields then fills.
        byte[] out = new byte[info.computeSize()];
        info.writeFields(new ProtoWriter(out));
        return out;
    }

    @Test
    public void exposureInfoRoundTripsThroughBothCodecNames() throws Exception {
        ExposureInfo info = new ExposureInfo();
        info.is_show_btn = 1;
        info.draw_lottery_params = "p";
        SingleExposureInfo first = new SingleExposureInfo();
        first.logo = "a.png";
        SingleExposureInfo second = new SingleExposureInfo();
        second.award_name = "cup";
        info.single_exposure_info_list.add(first);
        info.single_exposure_info_list.add(second);
        info.btn_info = new BtnInfo();
        info.btn_info.btn_words = "go";
        info.btn_info.mini_app_info = new MiniAppInfo();
        info.btn_info.mini_app_info.activity_tinyapp_version = 7;
        info.layer_info = new LayerInfo();
        info.layer_info.layer_title = "t";
        info.layer_info.voice_data = ByteString.copyFrom(new byte[] {1, 2, 3});
        info.layer_info.layer_btn_info = new LayerBtnInfo();
        info.layer_info.layer_btn_info.url = "u";
        // A negative value is set to show that it survives the round trip.
        info.layer_info.layer_btn_info.btn_op_type = -2;

        byte[] bytes = write(info);
        ExposureInfo back = new ExposureInfo();
        // Op code 2 parses the bytes into this message.
        back.op(2, bytes);

        assertEquals(1, back.is_show_btn);
        assertEquals("p", back.draw_lottery_params);
        assertEquals(2, back.single_exposure_info_list.size());
        assertEquals("a.png", back.single_exposure_info_list.get(0).logo);
        assertEquals("cup", back.single_exposure_info_list.get(1).award_name);
        assertEquals("go", back.btn_info.btn_words);
        assertEquals(7, back.btn_info.mini_app_info.activity_tinyapp_version);
        assertEquals("t", back.layer_info.layer_title);
        assertArrayEquals(new byte[] {1, 2, 3}, back.layer_info.voice_data.toByteArray());
        assertEquals("u", back.layer_info.layer_btn_info.url);
        assertEquals(-2, back.layer_info.layer_btn_info.btn_op_type);
        // Sub-messages never set stay null after parsing.
        assertNull(back.draw_lottery_info);
        assertNull(back.exposure_info_modify_params);
    }

    @Test
    public void parsingSkipsUnknownFieldsAndReplacesTheList() throws Exception {
        MiniAppInfo app = new MiniAppInfo();
        app.activity_tinyapp_username = "gh_1";
        byte[] known = new byte[app.computeSize()];
        app.writeFields(new ProtoWriter(known));
        byte[] withUnknown = new byte[known.length + 2];
        // The tag byte is field 15 with wire type 0, a varint, so 15 << 3 = 120; 42 is its
        // one-byte value. The known field follows it.
        withUnknown[0] = (byte) (15 << 3);
        withUnknown[1] = 42;
        System.arraycopy(known, 0, withUnknown, 2, known.length);
        MiniAppInfo back = new MiniAppInfo();
        back.op(2, withUnknown);
        assertEquals("gh_1", back.activity_tinyapp_username);

        ExposureInfo info = new ExposureInfo();
        info.single_exposure_info_list.add(new SingleExposureInfo());
        byte[] bytes = write(info);
        ExposureInfo again = new ExposureInfo();
        again.op(2, bytes);
        // The second parse of the same one-element bytes still leaves one element, so parsing
        // replaces the list instead of appending.
        again.op(2, bytes);
        assertEquals(1, again.single_exposure_info_list.size());
    }
}
