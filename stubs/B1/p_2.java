// Stand-in for the Mobile Ads request configuration: both tags unset (-1).
package B1;

public final class p_2 {
    public int a = -1;
    public int b = -1;
}
