package app.scan.proto;

import b.c.c.n;
import b.c.c.p;
import b.c.c.w;

import java.io.IOException;

/**
 * Same layout and field numbers as ScanInfo: hash=1, name=2, size=3, path=4, version=5.
 */
public final class ScanResult extends n<ScanResult, ScanResult.Builder> implements ScanResultOrBuilder {
    private final static ScanResult DEFAULT_INSTANCE;
    private int version;
    private long size;
    private String hash = "";
    private String name = "";
    private String path = "";
    private static volatile w<ScanResult> parser;

    private ScanResult() {
    }

    public static ScanResult.Builder newBuilder() {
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
        // A cached size of -1 means it has not been computed yet.
        int size = c;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!hash.isEmpty()) {
                size += b.c.c.h_2.a(1, this.getHash());
            }

            if (!name.isEmpty()) {
                size += b.c.c.h_2.a(2, this.getName());
            }

            if (this.size != 0L) {
                size += b.c.c.h_2.a(3, this.size);
            }

            if (!path.isEmpty()) {
                size += b.c.c.h_2.a(4, this.getPath());
            }

            if (version != 0) {
                size += b.c.c.h_2.a(5, this.version);
            }

            c = size;
            return size;
        }
    }

    @Override
    protected final Object a(n.i_2 method, Object arg0, Object arg1) {
        Object parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScanResult();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                parser = null;
                return parser;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                n.j_2 visitor = (n.j_2) arg0;
                ScanResult other = (ScanResult) arg1;
                hash = visitor.a(!hash.isEmpty(), hash, !other.hash.isEmpty(), other.hash);
                name = visitor.a(!name.isEmpty(), name, !other.name.isEmpty(), other.name);
                size = visitor.a(size != 0L, size, other.size != 0L, other.size);
                path = visitor.a(!path.isEmpty(), path, !other.path.isEmpty(), other.path);
                version = visitor.a(version != 0, version, other.version != 0, other.version);
                n.h_2 mergeVisitor = n.h_2.a;
                return this;
            case MERGE_FROM_STREAM:
                b.c.c.f_2 input = (b.c.c.f_2) arg0;
                b.c.c.j_2 extensionRegistry = (b.c.c.j_2) arg1;
                // Zero tag ends the stream; unknown tags are skipped until an end-group.
                boolean done = false;

                while (!done) {
                    try {
                        int e = input.i();
                        switch (e) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                hash = input.h();
                                break;
                            case 18:
                                name = input.h();
                                break;
                            case 24:
                                size = input.c();
                                break;
                            case 34:
                                path = input.h();
                                break;
                            case 40:
                                version = input.b();
                                break;
                            default:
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
            // Reached by fall-through once parsing stops, returning the default instance.
            case GET_DEFAULT_INSTANCE:
                parser = DEFAULT_INSTANCE;
                return parser;
            case GET_PARSER:
                parser = ScanResult.parser;
                if (ScanResult.parser == null) {
                    synchronized (ScanResult.class) {
                        parser = ScanResult.parser;
                        if (ScanResult.parser == null) {
                            parser = new n.b_2<>(DEFAULT_INSTANCE);
                            ScanResult.parser = ((w<ScanResult>) parser);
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
        DEFAULT_INSTANCE.g();
    }

    public static final class Builder extends n.a_2<ScanResult, Builder> implements ScanResultOrBuilder {
        private Builder() {
            super(ScanResult.DEFAULT_INSTANCE);
        }

        public Builder setHash(String value) {
            this.c();
            ((ScanResult) this.b_4).setHash(value);
            return this;
        }

        public Builder setName(String value) {
            this.c();
            ((ScanResult) this.b_4).setName(value);
            return this;
        }
    }
}
