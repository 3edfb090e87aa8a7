// Stand-in for the key of one Google API in the API manager.
package api.internal;

public final class ApiKey {
}
