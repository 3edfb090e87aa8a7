// Stand-in for AndroidX WorkManager's WorkSpec helpers: the key a spec is tracked under.
package helpers;

import core.WorkSpec;

public class WorkSpecs {
    // Specs are never regenerated here, so the id alone names the generation.
    public static String generationalId(WorkSpec workSpec) {
        return workSpec.id;
    }
}
