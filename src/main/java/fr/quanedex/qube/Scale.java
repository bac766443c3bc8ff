/*
 * Wraps a scale factor that must be zero or an exact power of ten. The check runs on every
 * setValue, including calls from the constructors and from deserialization. The default factor is
 * 1.0. isPowerOfTen is a static test that Qube.changeScale also uses. Equality and hashing depend
 * only on the factor, and toString maps the factor's order of magnitude to an SI prefix.
 */
package fr.quanedex.qube;

import fr.quanedex.beyondcode.util.EnhancedObservable;
import fr.quanedex.qube.exceptions.ScaleNotValidException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("WeakerAccess")
public class Scale extends EnhancedObservable implements Serializable, Cloneable {

    protected double value;

    public Scale(final double value) {
        setValue(value);
    }

    public Scale() {
        initValue();
    }

    @SuppressWarnings("NumericCastThatLosesPrecision")
    public static boolean isPowerOfTen(final double value) {
        // Zero fails here even though setValue accepts it through its own check. Negative input
        // makes log10 return NaN, which never equals its rounding, so it fails too. For example,
        // 100 gives 2.0 and passes, while 50 gives about 1.699 and fails.
        if (value == 0) return false;
        if (value == 1) return true;
        final double x = Math.log10(value);
        return (x == Math.round(x));
    }

    public double getValue() {
        return value;
    }

    public void setValue(final double value) {
        if ((value != 0) && !isPowerOfTen(value)) throw new ScaleNotValidException(value);
        this.value = value;
        snap(this.value);
    }

    protected void initValue() {
        setValue(1.0);
    }

    /**
     * Only the factor is written. readObject passes it back through setValue, so a stream holding
     * a factor that is neither zero nor a power of ten throws ScaleNotValidException.
     */
    private void writeObject(final @NotNull ObjectOutputStream stream) throws IOException {
        stream.writeDouble(getValue());
    }

    private void readObject(final @NotNull ObjectInputStream stream) throws IOException {
        setValue(stream.readDouble());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Scale)) return false;
        final Scale scale = (Scale)o;
        return (Double.compare(scale.getValue(), getValue()) == 0);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }

    // SI prefix for the order of magnitude of the value
    @Override
    public String toString() {
        // The cast truncates toward zero, so 1000 gives 3 and 100000 gives 5, both printing "k". A
        // factor of 0 makes log10 return -Infinity, which casts to Integer.MIN_VALUE and prints
        // "y".
        final int x = (int)Math.log10(getValue());
        if (-24 >= x) return "y";
        if ((-23 <= x) && (-21 >= x)) return "z";
        if ((-20 <= x) && (-18 >= x)) return "a";
        if ((-17 <= x) && (-15 >= x)) return "f";
        if ((-14 <= x) && (-12 >= x)) return "p";
        if ((-11 <= x) && (-9 >= x)) return "n";
        if ((-8 <= x) && (-6 >= x)) return "μ";
        if ((-5 <= x) && (-3 >= x)) return "m";
        if (-2 == x) return "c";
        if (-1 == x) return "d";
        if (0 == x) return "";
        if ( 1 == x) return "da";
        if ( 2 == x) return "h";
        if (( 3 <= x) && ( 5 >= x)) return "k";
        if (( 6 <= x) && ( 8 >= x)) return "M";
        if (( 9 <= x) && (11 >= x)) return "G";
        if ((12 <= x) && (14 >= x)) return "T";
        if ((15 <= x) && (17 >= x)) return "P";
        if ((18 <= x) && (20 >= x)) return "E";
        if ((21 <= x) && (23 >= x)) return "Z";
        if ((24 <= x)) return "Y";
        return "?";
    }
}
