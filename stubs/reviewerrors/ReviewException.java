// Stand-in for Play's ReviewException: a review request that failed, with its error code.
package reviewerrors;

public class ReviewException extends Exception {
    public final int errorCode;

    public ReviewException(int errorCode, int kind) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
    }
}
