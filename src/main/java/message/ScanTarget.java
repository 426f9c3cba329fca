/*
 * Wraps the single bytes field of the scan service's reply frame in a protobuf-lite message.
 * Instances come from newBuilder() or parseFrom(), and both start from DEFAULT_INSTANCE. The
 * runtime reaches the message through dynamicMethod, which makes instances and builders, merges
 * messages, reads the wire format and hands out one shared parser. Serialization writes only field
 * 1 and only when the payload is non-empty. getSerializedSize caches its answer in the instance,
 * so a message that has been sized must not be changed afterwards.
 */
package message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One reply frame of the scan service with field payload=1, a serialized NativeAppResult or
 * NativeApkResult (schema in app/scan/proto/replies.proto); an empty payload is never written.
 */
public final class ScanTarget extends GeneratedMessageLite<ScanTarget, ScanTarget.Builder> implements ScanTargetOrBuilder {
    /**
     * Made immutable in the static block and shared as the prototype by newBuilder, parseFrom and
     * the parser.
     */
    private final static ScanTarget DEFAULT_INSTANCE;
    private ByteString payload = ByteString.EMPTY;
    /**
     * Volatile, so the double-checked locking in GET_PARSER publishes one fully built parser to
     * every thread.
     */
    private static volatile Parser<ScanTarget> parser;

    private ScanTarget() {
    }

    public static ScanTarget.Builder newBuilder() {
        // The builder starts as a copy of the empty default, with payload equal to
        // ByteString.EMPTY.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ScanTarget parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public ByteString getPayload() {
        return this.payload;
    }

    /**
     * Only Builder.setPayload calls this, after copyOnWrite, so the change lands on the builder's
     * own copy. A null value is refused rather than stored.
     */
    private void setPayload(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.payload = value;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty payload is the default, and it is left out entirely, so it reads back as EMPTY.
        if (!this.payload.isEmpty()) {
            output.writeBytes(1, this.payload);
        }
    }

    @Override
    public int getSerializedSize() {
        // Serialized size is cached in memoizedSerializedSize, with -1 meaning not yet computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.payload.isEmpty()) {
                // This counts the tag byte, the length varint and the data. For example, a 5-byte
                // payload gives 1 + 1 + 5 = 7 bytes.
                size += CodedOutputStream.computeBytesSize(1, this.payload);
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScanTarget();
            case IS_INITIALIZED:
                // The one field is optional, so there is nothing to check, and the shared default
                // instance is returned as the answer.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                parser = null;
                return parser;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ScanTarget other = (ScanTarget) arg1;
                // Merge keeps the other message's value only when it is non-default.
                this.payload = visitor.visitByteString(!this.payload.isEmpty(), this.payload, !other.payload.isEmpty(), other.payload);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // Tags are field number shifted left 3 plus wire type.
                        int e = input.readTag();
                        switch (e) {
                            case 0:
                                done = true;
                                break;
                            // For field 1 with wire type 2 (length-delimited), the tag is 1 << 3 =
                            // 8, plus 2, which gives 10.
                            case 10:
                                this.payload = input.readBytes();
                                break;
                            default:
                                // Unknown fields are skipped; a false return means end-group.
                                if (!input.skipField(e)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e1) {
                        // The partly read message goes with the error, and the checked exception
                        // is wrapped because dynamicMethod declares none.
                        e1.setUnfinishedMessage(this);
                        throw new RuntimeException(e1);
                    } catch (IOException e2) {
                        String msg = e2.getMessage();
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(msg);
                        e3.setUnfinishedMessage(this);
                        throw new RuntimeException(e3);
                    }
                }
            case GET_DEFAULT_INSTANCE:
                parser = DEFAULT_INSTANCE;
                return parser;
            case GET_PARSER:
                parser = ScanTarget.parser;
                // The unlocked read makes later calls cheap. The second read inside the lock stops
                // two threads from each building a parser.
                if (ScanTarget.parser == null) {
                    synchronized (ScanTarget.class) {
                        parser = ScanTarget.parser;
                        if (ScanTarget.parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            ScanTarget.parser = ((Parser<ScanTarget>) parser);
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // This runs at class load, before any builder or parser can use the default instance.
        DEFAULT_INSTANCE = new ScanTarget();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ScanTarget, Builder> implements ScanTargetOrBuilder {
        private Builder() {
            super(ScanTarget.DEFAULT_INSTANCE);
        }

        public Builder setPayload(ByteString value) {
            this.copyOnWrite();
            ((ScanTarget) this.instance).setPayload(value);
            return this;
        }
    }
}
