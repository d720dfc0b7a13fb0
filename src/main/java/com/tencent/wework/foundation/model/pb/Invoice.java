/*
 * Defines the invoice message: an int32 type and six byte-array fields numbered 2 to 7. clear()
 * sets each field to the default that writeTo omits, computeSerializedSize sums the same fields
 * under the same tests, and mergeFrom maps each tag back to its field. parseFrom combines a fresh
 * instance with mergeFrom. Byte fields stay raw bytes, so any text encoding is left to the caller.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Invoice {

    private Invoice() {
    }

    /** An invoice title of the user: its type (1 a person's, else a company's), title, tax number, the company's address and phone, its bank and account. */
    public static final class invoice extends MessageNano {

        private static volatile invoice[] _emptyArray;

        /**
         * Lazily builds a single shared zero-length array under InternalNano.LAZY_INIT_LOCK; the
         * volatile read outside the lock lets later calls skip locking.
         */
        public static invoice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new invoice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public byte[] title;
        public byte[] invoiceNo;
        public byte[] address;
        public byte[] phone;
        public byte[] bank;
        public byte[] bankId;

        public invoice() {
            clear();
        }

        /**
         * Points every byte field at the shared WireFormatNano.EMPTY_BYTES rather than at null,
         * because writeTo treats only a zero-length array as unset; cachedSize -1 forces the size
         * to be recomputed.
         */
        public invoice clear() {
            type = 0;
            title = WireFormatNano.EMPTY_BYTES;
            invoiceNo = WireFormatNano.EMPTY_BYTES;
            address = WireFormatNano.EMPTY_BYTES;
            phone = WireFormatNano.EMPTY_BYTES;
            bank = WireFormatNano.EMPTY_BYTES;
            bankId = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Arrays.equals against the empty array is true for any zero-length array, so an empty
         * title, invoiceNo or other byte field is omitted, and type 0 is omitted as the default.
         * Fields go out in number order, 1 to 7.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!java.util.Arrays.equals(this.invoiceNo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.invoiceNo);
            }
            if (!java.util.Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.address);
            }
            if (!java.util.Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.phone);
            }
            if (!java.util.Arrays.equals(this.bank, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.bank);
            }
            if (!java.util.Arrays.equals(this.bankId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.bankId);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo test for test; for a 5-byte title, field 2 adds 1 tag byte, 1 length
         * byte and 5 data bytes, 7 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!java.util.Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!java.util.Arrays.equals(this.invoiceNo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.invoiceNo);
            }
            if (!java.util.Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.address);
            }
            if (!java.util.Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.phone);
            }
            if (!java.util.Arrays.equals(this.bank, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.bank);
            }
            if (!java.util.Arrays.equals(this.bankId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.bankId);
            }
            return size;
        }

        /**
         * Tags are the field number times eight plus the wire type: 8 is field 1 as a varint, and
         * 18 through 58 in steps of eight are fields 2 to 7 as length-delimited bytes. Reading
         * stops at tag 0, the end of input.
         */
        @Override
        public invoice mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.invoiceNo = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.address = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.phone = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.bank = input.readBytes();
                        break;
                    }
                    case 58: {
                        this.bankId = input.readBytes();
                        break;
                    }
                    default:
                        // Skips a field this message does not know; false from the library means
                        // an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException if the bytes are not a well-formed message.
         */
        public static invoice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new invoice(), data);
        }
    }
}
