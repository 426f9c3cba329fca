/*
 * Carries the same five-field record as ScanInfo, with identical field numbers, types and tags, so
 * bytes written by either parse as the other. It is still a separate message type, with its own
 * frozen default, builder and lazily built parser. Serializing, size counting and parsing follow
 * the same field order and skip the same default values.
 */
package app.scan.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ScanResult extends GeneratedMessageLite<ScanResult, ScanResult.Builder> implements ScanResultOrBuilder {
    /**
     * Frozen in the static block. Builders copy from it, and GET_DEFAULT_INSTANCE returns it.
     */
    private final static ScanResult DEFAULT_INSTANCE;
    private int version;
    private long size;
    private String hash = "";
    private String name = "";
    private String path = "";
    private static volatile Parser<ScanResult> parser;

    private ScanResult() {
    }

    /**
     * A new builder starts from the all-default state: empty strings and zero numbers.
     */
    public static ScanResult.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }


    public String getHash() {
        return this.hash;
    }

    /**
     * Only the nested Builder calls this. Rejecting null keeps the isEmpty checks in writeTo and
     * getSerializedSize from ever meeting null.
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
        // Fields go out in number order 1 to 5, each only when it differs from its default.
        // getSerializedSize applies the same conditions.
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
        // memoizedSerializedSize is -1 until the first call stores the total. Later calls return
        // that stored value, so the fields must not change once the size has been read.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!hash.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.getHash());
            }

            // Example: for name "app" with every other field at its default, the total is 1 tag
            // byte + 1 length byte + 3 = 5.
            if (!name.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getName());
            }

            // The local size shadows the field here, so the field is read as this.size.
            if (this.size != 0L) {
                size += CodedOutputStream.computeInt64Size(3, this.size);
            }

            if (!path.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.getPath());
            }

            if (version != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.version);
            }

            memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScanResult();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There are no list or map fields to freeze, so nothing is done and null is returned.
            case MAKE_IMMUTABLE:
                parser = null;
                return parser;
            case NEW_BUILDER:
                return new Builder();
            // The visitor receives, for each field, whether each side differs from its default,
            // and its return value replaces the field.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ScanResult other = (ScanResult) arg1;
                hash = visitor.visitString(!hash.isEmpty(), hash, !other.hash.isEmpty(), other.hash);
                name = visitor.visitString(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                size = visitor.visitLong(size != 0L, size, other.size != 0L, other.size);
                path = visitor.visitString(!path.isEmpty(), path, !other.path.isEmpty(), other.path);
                version = visitor.visitInt(version != 0, version, other.version != 0, other.version);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop. 18 and 34 are
                        // fields 2 and 4 with wire type 2 (2 << 3 | 2 = 18).
                        int e = input.readTag();
                        switch (e) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                hash = input.readStringRequireUtf8();
                                break;
                            case 18:
                                name = input.readStringRequireUtf8();
                                break;
                            case 24:
                                size = input.readInt64();
                                break;
                            case 34:
                                path = input.readStringRequireUtf8();
                                break;
                            case 40:
                                version = input.readInt32();
                                break;
                            // Unrecognised tags are skipped and their data dropped. A false result
                            // from skipField (end-group tag) stops reading.
                            default:
                                if (!input.skipField(e)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e1) {
                        e1.setUnfinishedMessage(this);
                        throw new RuntimeException(e1);
                    } catch (IOException e2) {
                        // Plain I/O failures become InvalidProtocolBufferException carrying the
                        // partial message, so both catch paths throw the same wrapped type.
                        String msg = e2.getMessage();
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(msg);
                        e3.setUnfinishedMessage(this);
                        throw new RuntimeException(e3);
                    }
                }
            case GET_DEFAULT_INSTANCE:
                parser = DEFAULT_INSTANCE;
                return parser;
            // The volatile field is read without the lock first; the second check under the class
            // lock keeps a single shared parser.
            case GET_PARSER:
                parser = ScanResult.parser;
                if (ScanResult.parser == null) {
                    synchronized (ScanResult.class) {
                        parser = ScanResult.parser;
                        if (ScanResult.parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            ScanResult.parser = ((Parser<ScanResult>) parser);
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new ScanResult();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ScanResult, Builder> implements ScanResultOrBuilder {
        private Builder() {
            super(ScanResult.DEFAULT_INSTANCE);
        }

        public Builder setHash(String value) {
            // Copies the message first if build already handed it out, so earlier built results
            // are not changed.
            this.copyOnWrite();
            ((ScanResult) this.instance).setHash(value);
            return this;
        }

        public Builder setName(String value) {
            this.copyOnWrite();
            ((ScanResult) this.instance).setName(value);
            return this;
        }
    }
}
