/*
 * Key and value are fixed at construction; for an image request ImageLoader compares the key, a
 * path, with the latest path asked for by the value, a view.
 */
package shared;

/** A keyed value of a given kind: an image request (path, view) or a provider pair. */
public final class Holder {
    public final Object key;
    public final Object value;

    public Holder(Object key, int kind, Object value) {
        this.key = key;
        this.value = value;
    }
}
