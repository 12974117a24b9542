// Stand-in for the parent mod's aspect catalogue: the primals, then some compounds.
package tc4revival.aspect;

import java.util.*;

public final class TCAspects {
    private static final TCAspects CATALOG = new TCAspects();
    private final List<Aspect> aspects = List.of(new Aspect("aer", "e"), new Aspect("terra", "2"),
            new Aspect("ignis", "c"), new Aspect("aqua", "3"), new Aspect("ordo", "f"),
            new Aspect("perditio", "8"), new Aspect("praecantatio", "5"));

    public static TCAspects catalog() {
        return CATALOG;
    }

    public List<Aspect> primals() {
        return aspects.subList(0, 6);
    }

    public Optional<Aspect> find(String tag) {
        return aspects.stream().filter(aspect -> aspect.tag().equals(tag)).findFirst();
    }

    public Aspect require(String tag) {
        return find(tag).orElseThrow(() -> new IllegalArgumentException("Unknown aspect " + tag));
    }
}
