// Stand-in for the dynamic object wrapper: wraps and unwraps one object.
package ads.dynamic;

public final class ObjectWrapper implements Wrapper {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }

    public static Object unwrap(Wrapper wrapper) {
        return ((ObjectWrapper) wrapper).value;
    }
}
