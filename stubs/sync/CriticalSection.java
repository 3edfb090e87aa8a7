// Stand-in for the event store's critical section: work run under the store's lock.
package sync;

public interface CriticalSection {
    Object execute();
}
