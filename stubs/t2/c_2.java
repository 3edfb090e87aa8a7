// Stand-in for the Play tasks failure listener.
package t2;

public interface c_2 {
    void m(Exception e);
}
