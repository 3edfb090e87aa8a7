/*
 * Mutable three-slot holder; what each slot holds is set by its user, as PurchaseListener's order
 * shows.
 */
package common;

/** Three values held together. */
public final class ValueHolder {
    public Object first;
    public Object second;
    public Object third;

    public ValueHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
