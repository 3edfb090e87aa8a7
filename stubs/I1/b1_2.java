// Stand-in for the Mobile Ads request configuration parcel.
package I1;

public final class b1_2 {
    public b1_2(B1.p_2 configuration) {
    }
}
