/*
 * Describes a unit by name, symbol and UnitType, plus a Convertible that performs conversions to
 * other units. Setters reject null and hand the new value to the inherited snap, and getters fill
 * in a default when a field is still null. The char overloads of the constructors and setters turn
 * the char into a one-character String and delegate. Equality and hashing use name, symbol and
 * type but ignore the converter. convert relies on that equality before handing off to the
 * converter.
 */
package fr.quanedex.qube;

import fr.quanedex.beyondcode.util.EnhancedObservable;
import fr.quanedex.qube.exceptions.NoConversionFoundException;
import fr.quanedex.qube.exceptions.UnitTypeIncompatibleException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

@SuppressWarnings("Duplicates")
public class Unit extends EnhancedObservable {

    private @NotNull String name;
    private @NotNull String symbol;
    private @NotNull UnitType type;
    private @NotNull Convertible converter;

    public Unit(final @NotNull String name, final @NotNull String symbol, final @NotNull UnitType type,
                final @NotNull Convertible converter) {
        setName(name);
        setSymbol(symbol);
        setType(type);
        setConverter(converter);
    }

    public Unit(final @NotNull String name, final char symbol, final @NotNull UnitType type,
                final @NotNull Convertible converter) {
        this(name, Character.toString(symbol), type, converter);
    }

    public Unit(final char name, final String symbol, final @NotNull UnitType type,
                final @NotNull Convertible converter) {
        this(Character.toString(name), symbol, type, converter);
    }

    public Unit(final char name, final char symbol, final @NotNull UnitType type,
                final @NotNull Convertible converter) {
        this(Character.toString(name), Character.toString(symbol), type, converter);
    }

    /**
     * The converter is left unset here. getConverter later installs the default one, which throws
     * NotImplementedException on any conversion.
     */
    public Unit() {
        initName();
        initSymbol();
        initType();
    }

    public @NotNull Qube convert(double value, final @NotNull Unit unit)
    throws UnitTypeIncompatibleException, NoConversionFoundException {
        // Equal units short-circuit to a Qube with the default Scale of 1.0, without calling the
        // converter. Otherwise the types must match: for example, LENGTH to TIME throws
        // UnitTypeIncompatibleException before any converter runs.
        if (equals(unit)) return new Qube(value, unit);
        if (getType() != unit.getType()) throw new UnitTypeIncompatibleException(this, unit);
        // Only different units of the same type reach the converter, whose result is returned
        // unchanged.
        return getConverter().convert(value, unit);
    }

    public @NotNull String getName() {
        if (name == null) initName();
        return name;
    }

    public void setName(final @NotNull String name) {
        if (name == null) throw new NullPointerException();
        this.name = name;
        snap(this.name);
    }

    public void setName(final @NotNull char name) {
        setName(Character.toString(name));
    }

    /**
     * The empty-string default keeps getName non-null for units built with the no-argument
     * constructor or read back from a stream.
     */
    protected void initName() {
        setName("");
    }

    public @NotNull String getSymbol() {
        if (symbol == null) initSymbol();
        return symbol;
    }

    public void setSymbol(final @NotNull String symbol) {
        if (symbol == null) throw new NullPointerException();
        this.symbol = symbol;
        snap(this.symbol);
    }

    public void setSymbol(final @NotNull char symbol) {
        setSymbol(Character.toString(symbol));
    }

    protected void initSymbol() {
        setSymbol("");
    }

    public @NotNull UnitType getType() {
        if (type == null) initType();
        return type;
    }

    public void setType(final @NotNull UnitType type) {
        if (type == null) throw new NullPointerException();
        this.type = type;
        snap(this.type);
    }

    /**
     * OTHER is the type every default-constructed Unit starts with, so two default units compare
     * equal and convert to each other without a converter.
     */
    protected void initType() {
        setType(UnitType.OTHER);
    }

    public @NotNull Convertible getConverter() {
        if (converter == null) initConverter();
        return converter;
    }

    public void setConverter(final @NotNull Convertible converter) {
        if (converter == null) throw new NullPointerException();
        this.converter = converter;
        snap(this.converter);
    }

    protected void initConverter() {
        // The fallback throws NotImplementedException on every call. Converting between distinct
        // units of the same type therefore fails until setConverter supplies a real Convertible.
        setConverter(new Convertible() {
            @Override
            public @NotNull Qube convert(final double value, final @NotNull Unit unit) {
                throw new NotImplementedException();
            }
        });
    }

    /**
     * Only name, symbol and type are written. The converter is not, so after readObject the field
     * is null and getConverter substitutes the throwing default.
     */
    private void writeObject(final @NotNull ObjectOutputStream stream) throws IOException {
        stream.writeUTF(getName());
        stream.writeUTF(getSymbol());
        stream.writeObject(getType());
    }

    /**
     * Reads fields in the same order writeObject wrote them, and each setter applies its null
     * check again.
     */
    private void readObject(final @NotNull ObjectInputStream stream) throws IOException, ClassNotFoundException {
        setName(stream.readUTF());
        setSymbol(stream.readUTF());
        setType((UnitType)stream.readObject());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Unit)) return false;
        final Unit unit = (Unit)o;
        // Name and symbol are compared as strings, and the enum type is compared by identity.
        return (Objects.equals(getName(), unit.getName())) &&
               (Objects.equals(getSymbol(), unit.getSymbol())) &&
               (getType() == unit.getType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getName(), getSymbol(), getType());
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Temperature, plane angle and solid angle get a leading degree sign, so TEMPERATURE with
        // symbol C prints "°C". The symbol field is read directly rather than through getSymbol.
        if ((getType() == UnitType.TEMPERATURE) || (getType() == UnitType.PLANE_ANGLE) ||
            (getType() == UnitType.SOLID_ANGLE)) {
            builder.append("°");
        }
        builder.append(symbol);
        return builder.toString();
    }
}
