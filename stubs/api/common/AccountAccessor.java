// Stand-in for the Google API account accessor.
package api.common;

public interface AccountAccessor {
}
