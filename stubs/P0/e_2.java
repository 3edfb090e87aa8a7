// Stand-in for the consent form error.
package P0;

public final class e_2 {
}
