/* Stand-in for MaterialIntroView's Focus (co.mobiwise:materialintro, a patched fork, not served). */
package co.mobiwise.materialintro.shape;

public enum Focus {
    MINIMUM, NORMAL, ALL
}
