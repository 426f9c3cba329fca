package app.scan.proto;

import b.c.c.n;
import b.c.c.p;
import b.c.c.w;

import java.io.IOException;

/**
 * Generated protobuf message with fields hash=1, name=2, size=3, path=4, version=5; default values
 * are never written.
 */
public final class ScanInfo extends n<ScanInfo, ScanInfo.Builder> implements ScanInfoOrBuilder {
    private final static ScanInfo DEFAULT_INSTANCE;
    private int version;
    private long size;
    private String hash = "";
    private String name = "";
    private String path = "";
    private static volatile w<ScanInfo> parser;

    private ScanInfo() {
    }

    public static ScanInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.b();
    }


    public String getHash() {
        return this.hash;
    }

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
    public void a(b.c.c.h_2 output) throws IOException {
        if (!this.hash.isEmpty()) {
            output.b(1, this.getHash());
        }

        if (!this.name.isEmpty()) {
            output.b(2, this.getName());
        }

        if (this.size != 0L) {
            output.b(3, this.size);
        }

        if (!this.path.isEmpty()) {
            output.b(4, this.getPath());
        }

        if (this.version != 0) {
            output.b(5, this.version);
        }

    }

    @Override
    public int c() {
        // Serialized size is cached in c, with -1 meaning not yet computed; the object must not
        // change after this is read.
        int size = this.c;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.hash.isEmpty()) {
                size += b.c.c.h_2.a(1, this.getHash());
            }

            if (!this.name.isEmpty()) {
                size += b.c.c.h_2.a(2, this.getName());
            }

            if (this.size != 0L) {
                size += b.c.c.h_2.a(3, this.size);
            }

            if (!this.path.isEmpty()) {
                size += b.c.c.h_2.a(4, this.getPath());
            }

            if (this.version != 0) {
                size += b.c.c.h_2.a(5, this.version);
            }

            this.c = size;
            return size;
        }
    }

    @Override
    protected final Object a(n.i_2 method, Object arg0, Object arg1) {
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
            case VISIT:
                n.j_2 visitor = (n.j_2) arg0;
                ScanInfo other = (ScanInfo) arg1;
                // Merge keeps the other message's value only when it is non-default, so empty
                // strings and zeros never overwrite.
                this.hash = visitor.a(!this.hash.isEmpty(), this.hash, !other.hash.isEmpty(), other.hash);
                this.name = visitor.a(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.size = visitor.a(this.size != 0L, this.size, other.size != 0L, other.size);
                this.path = visitor.a(!this.path.isEmpty(), this.path, !other.path.isEmpty(), other.path);
                this.version = visitor.a(this.version != 0, this.version, other.version != 0, other.version);
                n.h_2 mergeVisitor = n.h_2.a;
                return this;
            case MERGE_FROM_STREAM:
                b.c.c.f_2 input = (b.c.c.f_2) arg0;
                b.c.c.j_2 extensionRegistry = (b.c.c.j_2) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // Tags are field number shifted left 3 plus wire type: 10 is field 1
                        // length-delimited, 24 is field 3 varint, 40 is field 5 varint.
                        int e = input.i();
                        switch (e) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.hash = input.h();
                                break;
                            case 18:
                                this.name = input.h();
                                break;
                            case 24:
                                this.size = input.c();
                                break;
                            case 34:
                                this.path = input.h();
                                break;
                            case 40:
                                this.version = input.b();
                                break;
                            default:
                                // Unknown fields are skipped; a false return means end-group,
                                // which stops parsing.
                                if (!input.c(e)) {
                                    done = true;
                                }
                        }
                    } catch (p e1) {
                        e1.a(this);
                        throw new RuntimeException(e1);
                    } catch (IOException e2) {
                        String msg = e2.getMessage();
                        p e3 = new p(msg);
                        e3.a(this);
                        throw new RuntimeException(e3);
                    }
                }
            // After the stream ends, control falls through and returns the default instance.
            case GET_DEFAULT_INSTANCE:
                parser = DEFAULT_INSTANCE;
                return parser;
            case GET_PARSER:
                parser = ScanInfo.parser;
                // Double-checked lazy creation; the volatile field makes the published parser
                // visible to other threads.
                if (ScanInfo.parser == null) {
                    synchronized (ScanInfo.class) {
                        parser = ScanInfo.parser;
                        if (ScanInfo.parser == null) {
                            parser = new n.b_2<>(DEFAULT_INSTANCE);
                            ScanInfo.parser = ((w<ScanInfo>) parser);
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
        // Freezes the shared default instance so builders can copy it safely.
        DEFAULT_INSTANCE.g();
    }

    public static final class Builder extends n.a_2<ScanInfo, Builder> implements ScanInfoOrBuilder {
        private Builder() {
            super(ScanInfo.DEFAULT_INSTANCE);
        }

        public Builder setHash(String value) {
            // Copies the message before writing if it is still shared, so built messages stay
            // unchanged.
            this.c();
            ((ScanInfo) this.b_4).setHash(value);
            return this;
        }

        public Builder setName(String value) {
            this.c();
            ((ScanInfo) this.b_4).setName(value);
            return this;
        }
    }
}
