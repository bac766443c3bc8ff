/*
 * A Scale whose setValue accepts zero or a power of two instead of a power of ten. Everything else
 * is inherited, including toString's decimal prefixes.
 */
package fr.quanedex.qube;

import fr.quanedex.qube.exceptions.ScaleNotValidException;

import java.io.Serializable;

public class ScalePower2 extends Scale implements Serializable, Cloneable {

    /**
     * The implicit super() first runs Scale's default init, which dispatches to the overriding
     * setValue with 1.0; only then is the requested value set.
     */
    public ScalePower2(final double value) {
        setValue(value);
    }

    public ScalePower2() {
        initValue();
    }

    @SuppressWarnings("NumericCastThatLosesPrecision")
    public static boolean isPowerOfTwo(final double value) {
        if (value == 0) return false;
        if (value == 1) return true;
        // A base-2 logarithm computed through natural logs. For example, 6 gives about 2.585,
        // which is not whole, so it fails.
        final double x = (Math.log(value) / Math.log(2.0));
        return (x == Math.round(x));
    }

    @Override
    public void setValue(final double value) {
        if ((value != 0) && !isPowerOfTwo(value)) throw new ScaleNotValidException(value);
        this.value = value;
        snap(this.value);
    }
}
