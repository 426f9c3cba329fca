/*
 * Holds one scan record of five fields (hash, name and path strings, a 64-bit size and a 32-bit
 * version) and encodes it as a protobuf lite message with field numbers 1 to 5. New values come
 * from the Builder, which starts from a frozen shared default and copies before each change, or
 * from the parser that dynamicMethod hands out. writeTo and getSerializedSize test the fields in
 * the same order with the same default checks, so the byte count they describe agrees. Parsing
 * reads wire tags into a fresh instance, overwriting fields one by one.
 */
package app.scan.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ScanInfo extends GeneratedMessageLite<ScanInfo, ScanInfo.Builder> implements ScanInfoOrBuilder {
    /**
     * Shared empty message, created and frozen in the static block. newBuilder and the Builder
     * constructor start from it, and GET_DEFAULT_INSTANCE returns it.
     */
    private final static ScanInfo DEFAULT_INSTANCE;
    private int version;
    private long size;
    /**
     * The strings start as empty rather than null, because every check below calls isEmpty on them
     * and the setters refuse null.
     */
    private String hash = "";
    private String name = "";
    private String path = "";
    private static volatile Parser<ScanInfo> parser;

    private ScanInfo() {
    }

    public static ScanInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }


    public String getHash() {
        return this.hash;
    }

    /**
     * Private, so within the code here only the Builder reaches it, after copyOnWrite. A null
     * argument throws NullPointerException and leaves the old value in place.
     */
    private void setHash(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.hash = value;
        }
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.name = value;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Empty strings and zeros are the proto3 defaults and are not written. A reader that finds
        // no field 1 leaves hash empty, so the round trip still gives an equal message.
        if (!this.hash.isEmpty()) {
            output.writeString(1, this.getHash());
        }

        if (!this.name.isEmpty()) {
            output.writeString(2, this.getName());
        }

        if (this.size != 0L) {
            output.writeInt64(3, this.size);
        }

        if (!this.path.isEmpty()) {
            output.writeString(4, this.getPath());
        }

        if (this.version != 0) {
            output.writeInt32(5, this.version);
        }

    }

    @Override
    public int getSerializedSize() {
        // Serialized size is cached in memoizedSerializedSize, with -1 meaning not yet computed; the
        // object must not change after this is read.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // Each term counts the tag, the length and the payload. For hash "abc",
            // computeStringSize(1, ...) gives 1 tag byte + 1 length byte + 3 = 5.
            if (!this.hash.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.getHash());
            }

            if (!this.name.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getName());
            }

            // Inside this method the local size is the running total and shadows the field, so the
            // field has to be read as this.size.
            if (this.size != 0L) {
                size += CodedOutputStream.computeInt64Size(3, this.size);
            }

            if (!this.path.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.getPath());
            }

            if (this.version != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.version);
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
                return new ScanInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                parser = null;
                return parser;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this message field by field. The booleans tell the visitor whether
            // each side holds a non-default value, and the visitor's return value becomes the new
            // field value.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ScanInfo other = (ScanInfo) arg1;
                this.hash = visitor.visitString(!this.hash.isEmpty(), this.hash, !other.hash.isEmpty(), other.hash);
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.size = visitor.visitLong(this.size != 0L, this.size, other.size != 0L, other.size);
                this.path = visitor.visitString(!this.path.isEmpty(), this.path, !other.path.isEmpty(), other.path);
                this.version = visitor.visitInt(this.version != 0, this.version, other.version != 0, other.version);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        int e = input.readTag();
                        switch (e) {
                            case 0:
                                done = true;
                                break;
                            // Each tag is the field number shifted left 3, ORed with the wire
                            // type. 10 is field 1 length-delimited, 24 is field 3 varint and 40 is
                            // field 5 varint. A repeated tag overwrites the earlier value.
                            case 10:
                                this.hash = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.name = input.readStringRequireUtf8();
                                break;
                            case 24:
                                this.size = input.readInt64();
                                break;
                            case 34:
                                this.path = input.readStringRequireUtf8();
                                break;
                            case 40:
                                this.version = input.readInt32();
                                break;
                            // Unknown fields are skipped and not kept. skipField returns false on
                            // an end-group tag, which also ends the loop.
                            default:
                                if (!input.skipField(e)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e1) {
                        // The partly filled message is attached before wrapping, so a caller that
                        // unwraps the RuntimeException can see what was read.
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
            // Double-checked locking. The first read skips the lock once the parser exists, and
            // the second read inside the lock stops two threads from each creating one.
            case GET_PARSER:
                parser = ScanInfo.parser;
                if (ScanInfo.parser == null) {
                    synchronized (ScanInfo.class) {
                        parser = ScanInfo.parser;
                        if (ScanInfo.parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            ScanInfo.parser = ((Parser<ScanInfo>) parser);
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new ScanInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ScanInfo, Builder> implements ScanInfoOrBuilder {
        private Builder() {
            super(ScanInfo.DEFAULT_INSTANCE);
        }

        public Builder setHash(String value) {
            // copyOnWrite swaps instance for a fresh copy if build already handed it out, so
            // messages built earlier keep their values.
            this.copyOnWrite();
            ((ScanInfo) this.instance).setHash(value);
            return this;
        }

        public Builder setName(String value) {
            this.copyOnWrite();
            ((ScanInfo) this.instance).setName(value);
            return this;
        }
    }
}
