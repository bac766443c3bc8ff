/*
 * Holds a numeric value together with a Unit and a power-of-ten Scale. Each part goes through a
 * setter that rejects null and hands the new value to the inherited snap. Constructors fill any
 * omitted part with a default: zero, a default Unit, and a Scale of 1.0. changeScale replaces the
 * scale after checking the ratio between the new and current scales. Serialization writes and
 * reads the three parts in one fixed order, and equality, hashing and text all use all three
 * parts.
 */
package fr.quanedex.qube;

import fr.quanedex.beyondcode.util.EnhancedObservable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("WeakerAccess")
public class Qube extends EnhancedObservable implements Serializable, Cloneable {

    private double value;
    private @NotNull Unit unit;
    private @NotNull Scale scale;

    public Qube(final double value, final @NotNull Unit unit, final @NotNull Scale scale) {
        setValue(value);
        setUnit(unit);
        setScale(scale);
    }

    public Qube(final double value, final @NotNull Unit unit) {
        setValue(value);
        setUnit(unit);
        initScale();
    }

    public Qube() {
        initValue();
        initUnit();
        initScale();
    }

    public Qube changeScale(final @NotNull Scale scale) {
        if (scale == null) throw new NullPointerException();
        // The ratio of new to current must be a power of ten. For example, current 1 and new 1000
        // give 1000, which is accepted, while new 500 gives 500 and throws ArithmeticException.
        final double factor = scale.getValue() / getScale().getValue();
        if (!Scale.isPowerOfTen(factor)) {
            throw new ArithmeticException("The factor " + factor + " = " + scale.getValue() + "/" + getScale().getValue()
                                          + " is not a power of ten.");
        }
        // Multiplying factor by the current scale value rebuilds the requested scale value. The
        // value field is not touched, so only the scale seen through getScale and toString
        // changes.
        setScale(new Scale(factor * getScale().getValue()));
        return this;
    }

    public double getValue() {
        return value;
    }

    public void setValue(final double value) {
        this.value = value;
        snap(this.value);
    }

    protected void initValue() {
        setValue(0);
    }

    public @NotNull Unit getUnit() {
        if (unit == null) initUnit();
        return unit;
    }

    public void setUnit(final @NotNull Unit unit) {
        if (unit == null) throw new NullPointerException();
        this.unit = unit;
        snap(this.unit);
    }

    protected void initUnit() {
        setUnit(new Unit());
    }

    public @NotNull Scale getScale() {
        if (scale == null) initScale();
        return scale;
    }

    public void setScale(final @NotNull Scale scale) {
        if (scale == null) throw new NullPointerException();
        this.scale = scale;
        snap(this.scale);
    }

    protected void initScale() {
        setScale(new Scale());
    }

    private void writeObject(final @NotNull ObjectOutputStream stream) throws IOException {
        // The write order (value, unit, scale) must match the read order in readObject.
        stream.writeDouble(getValue());
        stream.writeObject(getUnit());
        stream.writeObject(getScale());
    }

    private void readObject(final @NotNull ObjectInputStream stream) throws IOException, ClassNotFoundException {
        setValue(stream.readDouble());
        setUnit((Unit)stream.readObject());
        setScale((Scale)stream.readObject());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Qube)) return false;
        final Qube qube = (Qube)o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the boxed Double used by hashCode.
        return Double.compare(qube.getValue(), getValue()) == 0 &&
               Objects.equals(getUnit(), qube.getUnit()) &&
               Objects.equals(getScale(), qube.getScale());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue(), getUnit(), getScale());
    }

    @Override
    public String toString() {
        // Example: value 5, Scale 1000 and a LENGTH unit with symbol m give "5.0km".
        return Double.toString(getValue()) + getScale().toString() + getUnit().toString();
    }
}
