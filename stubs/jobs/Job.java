// Stand-in for a Kotlin coroutines Job: the handle of a constraint listener (constraints are always met here).
package jobs;

public class Job {
}
