// Stand-in for AndroidX WorkManager's Data: a worker's key-value output.
package work;

import java.util.Collections;
import java.util.Map;

public class Data {
    public static final Data EMPTY = new Data(Collections.emptyMap());
    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = values;
    }
}
