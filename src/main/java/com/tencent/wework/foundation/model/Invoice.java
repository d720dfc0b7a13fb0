/*
 * Turns an invoice message into a Parcel and back: writeToParcel writes the message as one byte
 * array, and CREATOR reads that array and parses it into a new message.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/** An invoice title as the screens pass it on: its message, parcelled as the message's bytes. */
public class Invoice implements Parcelable {

    private final com.tencent.wework.foundation.model.pb.Invoice.invoice info;

    public Invoice(com.tencent.wework.foundation.model.pb.Invoice.invoice info) {
        this.info = info;
    }

    public com.tencent.wework.foundation.model.pb.Invoice.invoice getInfo() {
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(MessageNano.toByteArray(info));
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            try {
                // Bytes that fail to parse as an invoice become an IllegalArgumentException
                // wrapping the parse error, since createFromParcel cannot throw the checked
                // exception.
                return new Invoice(com.tencent.wework.foundation.model.pb.Invoice.invoice.parseFrom(in.createByteArray()));
            } catch (InvalidProtocolBufferNanoException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
