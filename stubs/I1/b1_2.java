// Stand-in for the Mobile Ads request configuration parcel.
package I1;

public final class b1_2 {
    public b1_2(ads.RequestConfiguration configuration) {
    }
}
