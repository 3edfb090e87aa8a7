// Stand-in for the Play tasks success listener.
package t2;

public interface d_2 {
    void b(Object result);
}
