// Stand-in for Play's ReviewInfo: the handle of a granted review flow (never granted here).
package review;

public class ReviewInfo {
}
