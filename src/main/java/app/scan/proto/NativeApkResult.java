/*
 * Protobuf lite message holding the path, virus name and score of a scan result, built through
 * Builder and read through parseFrom or the shared parser. The library drives instances through
 * dynamicMethod, which supplies new instances, builders, merges, stream parsing and the lazily
 * created parser. The private setters are reached only through Builder, which calls copyOnWrite
 * before each change. writeTo and getSerializedSize skip the same default values, so the computed
 * size matches the bytes written. The static block creates the one immutable default instance that
 * newBuilder, parseFrom and Builder start from.
 */
package app.scan.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Reply payload of a file or folder scan (/scandir/) with fields path=1, virus_name=2,
 * score=3 (schema in replies.proto); default values are never written.
 */
public final class NativeApkResult extends GeneratedMessageLite<NativeApkResult, NativeApkResult.Builder> implements NativeApkResultOrBuilder {
    /**
     * Set once in the static block and made immutable; every builder and every parse starts from
     * it.
     */
    private final static NativeApkResult DEFAULT_INSTANCE;
    /**
     * Zero is the unset value and is never serialized.
     */
    private int score;
    /**
     * The empty string is the unset value; null is kept out by setPath.
     */
    private String path = "";
    private String virusName = "";
    /**
     * Created lazily by GET_PARSER; volatile so the double-checked locking publishes a fully built
     * parser.
     */
    private static volatile Parser<NativeApkResult> parser;

    private NativeApkResult() {
    }

    /**
     * The builder starts from the empty default instance, with all three fields unset.
     */
    public static NativeApkResult.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The library fills a new instance through MERGE_FROM_STREAM; malformed bytes raise
     * InvalidProtocolBufferException.
     */
    public static NativeApkResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Rejects null so the isEmpty checks in writeTo, getSerializedSize and VISIT never meet a null
     * path.
     */
    private void setPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.path = value;
        }
    }

    public String getVirusName() {
        return this.virusName;
    }

    private void setVirusName(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.virusName = value;
        }
    }

    public int getScore() {
        return this.score;
    }

    /**
     * Any int is accepted, negatives included; 0 reads back the same as an unset score.
     */
    private void setScore(int value) {
        this.score = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // For path "a" this writes tag byte 10, length 1 and the byte 'a', 3 bytes in all.
        if (!this.path.isEmpty()) {
            output.writeString(1, this.path);
        }

        if (!this.virusName.isEmpty()) {
            output.writeString(2, this.virusName);
        }

        // Score 5 takes 2 bytes (tag 24, value 5); a negative score is written as a 10-byte
        // varint, so 11 bytes with its tag.
        if (this.score != 0) {
            output.writeInt32(3, this.score);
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
            if (!this.path.isEmpty()) {
                // Must match writeTo field for field, because writers size their buffers from this
                // value; path "a" adds 3.
                size += CodedOutputStream.computeStringSize(1, this.path);
            }

            if (!this.virusName.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.virusName);
            }

            if (this.score != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.score);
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
                // A fresh instance with all defaults, which parsing or a builder then fills.
                return new NativeApkResult();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                parser = null;
                return parser;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                NativeApkResult other = (NativeApkResult) arg1;
                // Merge keeps the other message's value only when it is non-default.
                this.path = visitor.visitString(!this.path.isEmpty(), this.path, !other.path.isEmpty(), other.path);
                this.virusName = visitor.visitString(!this.virusName.isEmpty(), this.virusName, !other.virusName.isEmpty(), other.virusName);
                // A non-zero score in other replaces this one; a zero score in other leaves this
                // one unchanged.
                this.score = visitor.visitInt(this.score != 0, this.score, other.score != 0, other.score);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // Tags are field number shifted left 3 plus wire type.
                        int e = input.readTag();
                        // 10 is field 1 with wire type 2 (1 << 3 | 2), 18 is field 2 with wire
                        // type 2, 24 is field 3 with wire type 0, and 0 means the input has ended.
                        switch (e) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Invalid UTF-8 throws; when a field repeats in the input, the
                                // last value read is kept.
                                this.path = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.virusName = input.readStringRequireUtf8();
                                break;
                            case 24:
                                this.score = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped; a false return means end-group.
                                if (!input.skipField(e)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e1) {
                        // The partly filled message rides along on the exception, which is wrapped
                        // unchecked to leave dynamicMethod.
                        e1.setUnfinishedMessage(this);
                        throw new RuntimeException(e1);
                    } catch (IOException e2) {
                        String msg = e2.getMessage();
                        // A plain IOException is turned into an InvalidProtocolBufferException
                        // with the same message, so callers see one exception type.
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(msg);
                        e3.setUnfinishedMessage(this);
                        throw new RuntimeException(e3);
                    }
                }
            case GET_DEFAULT_INSTANCE:
                parser = DEFAULT_INSTANCE;
                return parser;
            case GET_PARSER:
                parser = NativeApkResult.parser;
                if (NativeApkResult.parser == null) {
                    synchronized (NativeApkResult.class) {
                        parser = NativeApkResult.parser;
                        // Checked again under the lock so that two threads racing here create only
                        // one parser.
                        if (NativeApkResult.parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            NativeApkResult.parser = ((Parser<NativeApkResult>) parser);
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE exists before any static method or Builder uses
        // it.
        DEFAULT_INSTANCE = new NativeApkResult();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite first, so a built message or the default instance is never
     * changed by later setter calls.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<NativeApkResult, Builder> implements NativeApkResultOrBuilder {
        private Builder() {
            super(NativeApkResult.DEFAULT_INSTANCE);
        }

        /**
         * A null value throws NullPointerException from the private setter; returns the builder
         * for chaining.
         */
        public Builder setPath(String value) {
            this.copyOnWrite();
            ((NativeApkResult) this.instance).setPath(value);
            return this;
        }

        public Builder setVirusName(String value) {
            this.copyOnWrite();
            ((NativeApkResult) this.instance).setVirusName(value);
            return this;
        }

        /**
         * Setting 0 is the same as leaving the score unset on the wire.
         */
        public Builder setScore(int value) {
            this.copyOnWrite();
            ((NativeApkResult) this.instance).setScore(value);
            return this;
        }
    }
}
