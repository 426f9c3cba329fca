package d.a.a.a;

import android.content.Context;

import d.a.a.a.a.b.y;
import d.a.a.a.a.c.s;

import java.io.File;
import java.util.Collection;

public abstract class m<Result> implements Comparable<m> {

    f_2 a;
    Context c;
    l<Result> b = new l<>(this);
    j_2<Result> d_4;
    /**
     * Read once per instance; null when the class lacks the annotation, which x() tests.
     */
    final d.a.a.a.a.c.j_2 f = this.getClass().getAnnotation(d.a.a.a.a.c.j_2.class);
    y e;

    public m() {
    }

    protected abstract Result m();

    public abstract String w();

    public abstract String u();

    public f_2 s() {
        return this.a;
    }

    public Context n() {
        return this.c;
    }

    protected Collection<s> o() {
        return this.b.c();
    }

    protected y t() {
        return this.e;
    }

    void a(Context context, f_2 fabricCore, j_2<Result> initializationCallback, y config) {
        this.a = fabricCore;
        this.c = new g_2(context, this.u(), this.v());
        this.d_4 = initializationCallback;
        this.e = config;
    }

    public String v() {
        // E.g. u() returning "x" gives ".Fabric/x" where the separator is "/".
        return ".Fabric" + File.separator + this.u();
    }

    protected boolean z() {
        return true;
    }

    protected void a(Result result) {
    }

    protected void b(Result result) {
    }

    /**
     * A kit that depends on the other sorts after it. Otherwise annotated kits sort after
     * unannotated ones, else they are equal.
     */
    public int compareTo(m other) {
        if (this.b(other)) {
            return 1;
        } else if (other.b(this)) {
            return -1;
        } else if (this.x() && !other.x()) {
            return 1;
        } else {
            return !this.x() && other.x()?-1:0;
        }
    }

    /**
     * True only if this class is annotated and a listed class equals or is a supertype of kit's
     * class. Without the annotation it never matches.
     */
    boolean b(m kit) {
        if (this.x()) {
            Class[] dependencies = this.f.value();
            int length = dependencies.length;

            for(int i = 0; i < length; ++i) {
                Class dependencyClass = dependencies[i];
                if(dependencyClass.isAssignableFrom(kit.getClass())) {
                    return true;
                }
            }
        }

        return false;
    }

    boolean x() {
        return this.f != null;
    }

    final void y() {
        this.b.a(this.a.b(), new Void[]{null});
    }
}
