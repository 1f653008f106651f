// Stand-in for the B4A runtime's ObjectWrapper: what every wrapper offers.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();

    T getObjectOrNull();

    void setObject(T object);
}
