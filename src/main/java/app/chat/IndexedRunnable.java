/*
 * Holds a task number for run to branch on, but each branch there, for taskId 0, 1, 2 or any
 * other, has an empty body.
 */
package app.chat;

public final class IndexedRunnable implements Runnable {

    public final int taskId;

    public IndexedRunnable(int taskId) {

        this.taskId = taskId;
    }

    @Override
    public final void run() {

        // Every task is a no-op
        switch (taskId) {

            case 0 -> {
            }

            case 1 -> {
            }

            case 2 -> {
            }

            default -> {
            }
        }
    }
}
