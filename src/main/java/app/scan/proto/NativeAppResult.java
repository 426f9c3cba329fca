/*
 * Protobuf lite message carrying the package name, virus name and score of an app scan result,
 * created through Builder or decoded by parseFrom. dynamicMethod is the single entry point through
 * which the library asks for new instances, builders, merges, stream parsing and the cached
 * parser. Builder reaches the private setters only after copyOnWrite, so the shared default
 * instance stays unchanged. Serialization and size computation both leave out empty strings and a
 * zero score, keeping the two in step. The static block builds the immutable default instance that
 * everything else starts from.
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
 * Reply payload of an app scan (/scan/) with fields package_name=1, virus_name=2, score=3
 * (schema in replies.proto); default values are never written.
 */
public final class NativeAppResult extends GeneratedMessageLite<NativeAppResult, NativeAppResult.Builder> implements NativeAppResultOrBuilder {
    /**
     * Assigned once at class load and then made immutable; parsing and every builder copy from it.
     */
    private final static NativeAppResult DEFAULT_INSTANCE;
    /**
     * 0 stands for unset and is left out of the output.
     */
    private int score;
    /**
     * "" stands for unset; setPackageName keeps null out, so isEmpty is always safe to call here.
     */
    private String packageName = "";
    private String virusName = "";
    /**
     * Built on first GET_PARSER request; volatile so other threads see the finished parser.
     */
    private static volatile Parser<NativeAppResult> parser;

    private NativeAppResult() {
    }

    /**
     * Every new builder starts with all fields at their defaults.
     */
    public static NativeAppResult.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Decoding goes through MERGE_FROM_STREAM on a fresh instance; bad input surfaces as
     * InvalidProtocolBufferException.
     */
    public static NativeAppResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Null throws at once instead of being stored, which keeps every later isEmpty call valid.
     */
    private void setPackageName(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.packageName = value;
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
     * Negative values are allowed; 0 cannot be told apart from a missing score after a round trip.
     */
    private void setScore(int value) {
        this.score = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Package name "com.x" is written as tag 10, length 5 and 5 bytes of text, 7 bytes in
        // total.
        if (!this.packageName.isEmpty()) {
            output.writeString(1, this.packageName);
        }

        if (!this.virusName.isEmpty()) {
            output.writeString(2, this.virusName);
        }

        // Score 3 becomes tag 24 followed by 3, 2 bytes; negative scores take 10 bytes plus the
        // tag.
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
            if (!this.packageName.isEmpty()) {
                // Mirrors writeTo so the reported size equals the bytes actually written; "com.x"
                // contributes 7.
                size += CodedOutputStream.computeStringSize(1, this.packageName);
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
                // Fresh default-valued instance for the parser or a builder to fill.
                return new NativeAppResult();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                parser = null;
                return parser;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                NativeAppResult other = (NativeAppResult) arg1;
                // Merge keeps the other message's value only when it is non-default.
                this.packageName = visitor.visitString(!this.packageName.isEmpty(), this.packageName, !other.packageName.isEmpty(), other.packageName);
                this.virusName = visitor.visitString(!this.virusName.isEmpty(), this.virusName, !other.virusName.isEmpty(), other.virusName);
                // The other message's score wins only when it is non-zero.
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
                        // 10 and 18 are fields 1 and 2 as length-delimited data, 24 is field 3 as
                        // a varint, and 0 marks the end of input.
                        switch (e) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Rejects bytes that are not valid UTF-8; a repeated field
                                // overwrites the earlier value.
                                this.packageName = input.readStringRequireUtf8();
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
                        // The partial message is attached before the exception is wrapped
                        // unchecked.
                        e1.setUnfinishedMessage(this);
                        throw new RuntimeException(e1);
                    } catch (IOException e2) {
                        String msg = e2.getMessage();
                        // Other I/O errors are reported as InvalidProtocolBufferException with the
                        // original message.
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(msg);
                        e3.setUnfinishedMessage(this);
                        throw new RuntimeException(e3);
                    }
                }
            case GET_DEFAULT_INSTANCE:
                parser = DEFAULT_INSTANCE;
                return parser;
            case GET_PARSER:
                parser = NativeAppResult.parser;
                if (NativeAppResult.parser == null) {
                    synchronized (NativeAppResult.class) {
                        parser = NativeAppResult.parser;
                        // The second check inside the lock keeps concurrent callers from building
                        // two parsers.
                        if (NativeAppResult.parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            NativeAppResult.parser = ((Parser<NativeAppResult>) parser);
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Class loading runs this before any use of DEFAULT_INSTANCE by the static methods or
        // Builder.
        DEFAULT_INSTANCE = new NativeAppResult();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * copyOnWrite in each setter keeps already built messages and the default instance untouched.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<NativeAppResult, Builder> implements NativeAppResultOrBuilder {
        private Builder() {
            super(NativeAppResult.DEFAULT_INSTANCE);
        }

        /**
         * Null throws NullPointerException in the private setter; the builder is returned for
         * chaining.
         */
        public Builder setPackageName(String value) {
            this.copyOnWrite();
            ((NativeAppResult) this.instance).setPackageName(value);
            return this;
        }

        public Builder setVirusName(String value) {
            this.copyOnWrite();
            ((NativeAppResult) this.instance).setVirusName(value);
            return this;
        }

        /**
         * A score of 0 is indistinguishable on the wire from no score.
         */
        public Builder setScore(int value) {
            this.copyOnWrite();
            ((NativeAppResult) this.instance).setScore(value);
            return this;
        }
    }
}
