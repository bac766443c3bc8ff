// Stand-in for fr.quanedex.enhancedlist.Couple, outside code that no registry serves: holds two
// values in the order they were given.
package fr.quanedex.enhancedlist;

public class Couple<A, B> {

    private final A first;
    private final B second;

    public Couple(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
