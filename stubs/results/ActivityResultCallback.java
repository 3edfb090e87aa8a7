// Stand-in for AndroidX ActivityResultCallback: gets what a launched contract answered.
package results;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
