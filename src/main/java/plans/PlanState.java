/*
 * Mutable text holder for the plans sheet; the title and price fields are null until something
 * fills them.
 */
package plans;

/** The plans sheet's texts, filled from the SKU details; holder is the facade's holder. */
public final class PlanState {
    public final Object holder;
    public String planTitle;
    public String weeklyPrice;
    public String monthlyPrice;
    public String quarterlyPrice;

    public PlanState(Object holder) {
        this.holder = holder;
    }
}
