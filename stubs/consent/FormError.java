// Stand-in for the consent form error.
package consent;

public final class FormError {
}
