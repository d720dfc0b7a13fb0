/*
 * Carries an award's logo, name, description, colours and background image as a protobuf message
 * of six optional strings, handled by op: write (0), size (1), parse bytes (2) and set one field
 * by number (3). The numbers differ from the declaration order: background_img is 4,
 * award_name_color 5 and award_description_color 6. The writer, the sizer and the reader all use
 * this same mapping.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ComputeSizeUtil;
import unnamed.InputReader;
import unnamed.OutputWriter;

public class SingleExposureInfo extends BaseProtoBuf {
    public String logo;
    public String award_name;
    public String award_description;
    public String award_name_color;
    public String background_img;
    public String award_description_color;

    /**
     * Returns 0 on success and -1 for an unknown op code or field number; code 1 returns the byte
     * size instead.
     */
    public final int op(int _off, Object... _ps) throws IOException {
        // Used only by the sizing branch, as the running total.
        int i = 0;
        OutputWriter _input = null;
        if (_off == 0) {
            _input = (OutputWriter) _ps[0];
            // Every field is optional and null ones are left out, so an instance with all six null
            // writes nothing.
            if (this.logo != null) {
                _input.writeString(1, logo);
            }
            if (this.award_name != null) {
                _input.writeString(2, award_name);
            }
            if (this.award_description != null) {
                _input.writeString(3, award_description);
            }
            if (this.background_img != null) {
                _input.writeString(4, background_img);
            }
            if (this.award_name_color != null) {
                _input.writeString(5, award_name_color);
            }
            if (this.award_description_color != null) {
                _input.writeString(6, award_description_color);
            }
            return 0;
        } else if (_off == 1) {
            // Sums the same fields in the same order as the write branch; with all fields null the
            // result is 0.
            if (this.logo != null) {
                i = 0 + ComputeSizeUtil.computeStringSize(1, logo);
            }
            if (this.award_name != null) {
                i += ComputeSizeUtil.computeStringSize(2, award_name);
            }
            if (this.award_description != null) {
                i += ComputeSizeUtil.computeStringSize(3, award_description);
            }
            if (this.background_img != null) {
                i += ComputeSizeUtil.computeStringSize(4, background_img);
            }
            if (this.award_name_color != null) {
                i += ComputeSizeUtil.computeStringSize(5, award_name_color);
            }
            if (this.award_description_color != null) {
                // The last field returns its sum directly; otherwise the accumulated total is
                // returned.
                return i + ComputeSizeUtil.computeStringSize(6, award_description_color);
            }
            return i;
        } else if (_off == 2) {
            InputReader _iid = new InputReader((byte[]) _ps[0], unknownTagHandler);
            // Reads until getNextFieldNumber gives 0 or less; fields the base class does not
            // accept are skipped, so later ones still load.
            for (int getNextFieldNumber = BaseProtoBuf.getNextFieldNumber(_iid); getNextFieldNumber > 0; getNextFieldNumber = BaseProtoBuf.getNextFieldNumber(_iid)) {
                if (!super.populateBuilderWithField(_iid, this, getNextFieldNumber)) {
                    _iid.skipUnknownField();
                }
            }
            return 0;
        } else if (_off != 3) {
            return -1;
        } else {
            InputReader reader = (InputReader) _ps[0];
            SingleExposureInfo singleExposureInfo = (SingleExposureInfo) _ps[1];
            // _ps[0] is the reader, _ps[1] the message to fill and _ps[2] the field number.
            switch (((Integer) _ps[2]).intValue()) {
                case 1:
                    singleExposureInfo.logo = reader.readString(1);
                    return 0;
                case 2:
                    singleExposureInfo.award_name = reader.readString(2);
                    return 0;
                case 3:
                    singleExposureInfo.award_description = reader.readString(3);
                    return 0;
                case 4:
                    singleExposureInfo.background_img = reader.readString(4);
                    return 0;
                case 5:
                    singleExposureInfo.award_name_color = reader.readString(5);
                    return 0;
                case 6:
                    singleExposureInfo.award_description_color = reader.readString(6);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
