package d.a.a.a;

import java.util.Collection;

/**
 * The wildcard lets implementations return collections typed to any m subclass.
 */
public interface n {
    Collection<? extends m> k();
}
