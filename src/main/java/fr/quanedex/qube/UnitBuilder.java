/*
 * Builds Unit objects through chained setters, and supplies ready-made units for length, mass,
 * time, temperature and several other quantities. Each setter forwards to the wrapped Unit and
 * returns the builder, and createUnit hands back that same Unit. Each template method starts a
 * fresh builder. Most templates also attach an anonymous Convertible whose convert compares the
 * target unit with newly built templates using Objects.equals. It then returns a Qube holding the
 * converted value in the target unit, or throws NoConversionFoundException. Templates call each
 * other only inside convert, so building one does not recurse; the cross-references are resolved
 * each time a conversion runs.
 */
package fr.quanedex.qube;

import fr.quanedex.qube.exceptions.NoConversionFoundException;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class UnitBuilder {

    /**
     * The Unit being configured. The builder holds this one reference for its whole life, so every
     * setter and createUnit act on the same object.
     */
    @NotNull
    private Unit unit;

    public UnitBuilder(@NotNull Unit unit) {
        // Rejects null at once, so later setter calls never fail on a null far from the cause; the
        // annotation by itself does not stop a null at run time under plain javac.
        if (unit == null) {
            throw new NullPointerException();
        }
        // The given Unit is kept, not copied, so the setters edit the caller's object in place.
        this.unit = unit;
    }

    /**
     * Starts from a new Unit, so any field not set through the builder keeps what Unit's
     * no-argument constructor gives it.
     */
    public UnitBuilder() {
        this.unit = new Unit();
    }

    /**
     * Each setter forwards to the matching Unit setter and returns this, so calls can be chained
     * as the templates below do.
     */
    public UnitBuilder setName(@NotNull String name) {
        this.unit.setName(name);
        return this;
    }

    public UnitBuilder setName(char name) {
        this.unit.setName(name);
        return this;
    }

    public UnitBuilder setSymbol(@NotNull String symbol) {
        this.unit.setSymbol(symbol);
        return this;
    }

    /**
     * Overload for one-character symbols such as 'm' in templateMeter; the char is passed to Unit
     * unchanged.
     */
    public UnitBuilder setSymbol(char symbol) {
        this.unit.setSymbol(symbol);
        return this;
    }

    /**
     * The templates pair each converter only with units of the same UnitType, so a length unit
     * never lists a mass unit as a target.
     */
    public UnitBuilder setType(@NotNull UnitType type) {
        this.unit.setType(type);
        return this;
    }

    /**
     * The templates pass an anonymous Convertible that already knows its source unit, so convert
     * receives only the value and the target unit.
     */
    public UnitBuilder setConverter(@NotNull Convertible converter) {
        this.unit.setConverter(converter);
        return this;
    }

    /**
     * Returns the Unit the builder holds rather than a new one, so a setter called after
     * createUnit still changes the returned unit, and two calls give the same object.
     */
    public Unit createUnit() {
        return this.unit;
    }

    /**
     * Templates never read this builder's unit. Each starts its own new UnitBuilder, so calling
     * one leaves the current builder untouched and yields a new Unit each time.
     */
    public Unit templateMeter() {
        return new UnitBuilder().setName("Metre")
                .setSymbol('m')
                .setType(UnitType.LENGTH)
                .setConverter(new Convertible() {
                    @Override
                    public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                        // The target is compared with a newly built Mile, so the match depends on
                        // Unit's equals; any target not equal to a Mile throws.
                        if (Objects.equals(unit, templateMile())) {
                            // Metres to miles divides by the number of metres in a mile: 1609.344
                            // m gives 1.0 mi.
                            return new Qube(value / 1609.344, unit);
                        } else {
                            throw new NoConversionFoundException(unit);
                        }
                    }
                }).createUnit();
    }

    public Unit templateMile() {
        return new UnitBuilder().setName("Mile")
                .setSymbol("mi")
                .setType(UnitType.LENGTH)
                .setConverter(new Convertible() {
                    @Override
                    public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                        if (Objects.equals(unit, templateMeter())) {
                            // Miles to metres multiplies by the same factor, so the pair invert
                            // each other: 2 mi gives 3218.688 m.
                            return new Qube(value * 1609.344, unit);
                        } else {
                            throw new NoConversionFoundException(unit);
                        }
                    }
                }).createUnit();
    }

    public Unit templateGram() {
        return new UnitBuilder().setName("Gram")
                .setSymbol("g")
                .setType(UnitType.MASS)
                .setConverter(new Convertible() {
                    @Override
                    public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                        if (Objects.equals(unit, templateOunce())) {
                            // Divides by the number of grams in an ounce: 56.69904625 g gives 2.0
                            // oz.
                            return new Qube(value / 28.349523125, unit);
                        } else {
                            throw new NoConversionFoundException(unit);
                        }
                    }
                }).createUnit();
    }

    public Unit templateOunce() {
        return new UnitBuilder().setName("Ounce")
                .setSymbol("oz")
                .setType(UnitType.MASS)
                .setConverter(new Convertible() {
                    @Override
                    public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                        if (Objects.equals(unit, templateGram())) {
                            // Multiplies by the factor the Gram template divides by: 1 oz gives
                            // 28.349523125 g.
                            return new Qube(value * 28.349523125, unit);
                        } else {
                            throw new NoConversionFoundException(unit);
                        }
                    }
                }).createUnit();
    }

    /**
     * Second is the smallest time unit here, so every branch divides. The factors build on 60 s
     * per minute, 60 min per hour, 24 h per day, 7 days per week and 365 days per year.
     */
    public Unit templateSecond() {
        return new UnitBuilder().setName("Second")
            .setSymbol('s')
            .setType(UnitType.TIME)
            .setConverter(new Convertible() {
                @Override
                public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                    // Branches are tried in order and the first equal template wins; the resulting
                    // Qube carries the target unit that was passed in.
                    if (Objects.equals(unit, templateMinute())) {
                        return new Qube(value / 60.0, unit);
                    } else if (Objects.equals(unit, templateHour())) {
                        return new Qube(value / 3600.0, unit);
                    } else if (Objects.equals(unit, templateDay())) {
                        return new Qube(value / 86400.0, unit);
                    } else if (Objects.equals(unit, templateWeek())) {
                        return new Qube(value / 604800.0, unit);
                    } else if (Objects.equals(unit, templateYear())) {
                        // 31536000 is 365 × 86400, so a year here has no leap day: 31536000 s
                        // gives 1.0 y.
                        return new Qube(value / 31536000.0, unit);
                    } else {
                        throw new NoConversionFoundException(unit);
                    }
                }
            }).createUnit();
    }

    public Unit templateMinute() {
        return new UnitBuilder().setName("Minute")
                .setSymbol("min")
                .setType(UnitType.TIME)
                .setConverter(new Convertible() {
                    @Override
                    public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                        // Minute sits between second and hour, so the conversion to seconds
                        // multiplies and the others divide; 525600 is 365 × 1440.
                        if (Objects.equals(unit, templateSecond())) {
                            return new Qube(value * 60.0, unit);
                        } else if (Objects.equals(unit, templateHour())) {
                            return new Qube(value / 60.0, unit);
                        } else if (Objects.equals(unit, templateDay())) {
                            return new Qube(value / 1440.0, unit);
                        } else if (Objects.equals(unit, templateWeek())) {
                            return new Qube(value / 10080.0, unit);
                        } else if (Objects.equals(unit, templateYear())) {
                            return new Qube(value / 525600.0, unit);
                        } else {
                            throw new NoConversionFoundException(unit);
                        }
                    }
                }).createUnit();
    }

    public Unit templateHour() {
        return new UnitBuilder().setName("Hour")
            .setSymbol('h')
            .setType(UnitType.TIME)
            .setConverter(new Convertible() {
                @Override
                public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                    // Smaller targets multiply and larger ones divide: 2 h gives 7200 s, 120 min,
                    // or 2 / 24 ≈ 0.0833 d.
                    if (Objects.equals(unit, templateSecond())) {
                        return new Qube(value * 3600.0, unit);
                    } else if (Objects.equals(unit, templateMinute())) {
                        return new Qube(value * 60.0, unit);
                    } else if (Objects.equals(unit, templateDay())) {
                        return new Qube(value / 24.0, unit);
                    } else  if (Objects.equals(unit, templateWeek())) {
                        return new Qube(value / 168.0, unit);
                    } else if (Objects.equals(unit, templateYear())) {
                        return new Qube(value / 8760.0, unit);
                    } else {
                        throw new NoConversionFoundException(unit);
                    }
                }
            }).createUnit();
    }

    public Unit templateDay() {
        return new UnitBuilder().setName("Day")
            .setSymbol('d')
            .setType(UnitType.TIME)
            .setConverter(new Convertible() {
                @Override
                public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                    if (Objects.equals(unit, templateSecond())) {
                        // Written as a product of factors rather than one constant: 1 d gives 24 ×
                        // 3600 = 86400 s.
                        return new Qube(value * 24 * 3600.0, unit);
                    } else if (Objects.equals(unit, templateMinute())) {
                        return new Qube(value * 24 * 60.0, unit);
                    } else if (Objects.equals(unit, templateHour())) {
                        return new Qube(value * 24.0, unit);
                    } else if (Objects.equals(unit, templateWeek())) {
                        return new Qube(value / 7.0, unit);
                    } else if (Objects.equals(unit, templateYear())) {
                        // Uses the same 365-day year as the other time templates, so 730 d gives
                        // 2.0 y.
                        return new Qube(value / 365.0, unit);
                    } else {
                        throw new NoConversionFoundException(unit);
                    }
                }
            }).createUnit();
    }

    public Unit templateWeek() {
        return new UnitBuilder().setName("Week")
            .setSymbol('w')
            .setType(UnitType.TIME)
            .setConverter(new Convertible() {
                @Override
                public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                    if (Objects.equals(unit, templateSecond())) {
                        return new Qube(value * 7 * 24 * 3600.0, unit);
                    } else if (Objects.equals(unit, templateMinute())) {
                        return new Qube(value * 7 * 24 * 60.0, unit);
                    } else if (Objects.equals(unit, templateHour())) {
                        return new Qube(value * 7 * 24.0, unit);
                    } else if (Objects.equals(unit, templateDay())) {
                        return new Qube(value * 7, unit);
                    } else if (Objects.equals(unit, templateYear())) {
                        // Divides by the rounded constant 52.1429, close to 365 / 7: 52.1429 w
                        // gives 1.0 y.
                        return new Qube(value / 52.1429, unit);
                    } else {
                        throw new NoConversionFoundException(unit);
                    }
                }
            }).createUnit();
    }

    public Unit templateYear() {
        return new UnitBuilder().setName("Year")
            .setSymbol('y')
            .setType(UnitType.TIME)
            .setConverter(new Convertible() {
                @Override
                public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                    if (Objects.equals(unit, templateSecond())) {
                        return new Qube(value * 365 * 24 * 3600.0, unit);
                    } else if (Objects.equals(unit, templateMinute())) {
                        return new Qube(value * 365 * 24 * 60.0, unit);
                    } else if (Objects.equals(unit, templateHour())) {
                        return new Qube(value * 365 * 24.0, unit);
                    } else if (Objects.equals(unit, templateDay())) {
                        return new Qube(value * 365, unit);
                    } else if (Objects.equals(unit, templateWeek())) {
                        // Multiplies by the same 52.1429 constant, so week and year conversions
                        // invert each other apart from floating-point rounding.
                        return new Qube(value * 52.1429, unit);
                    } else {
                        throw new NoConversionFoundException(unit);
                    }
                }
            }).createUnit();
    }

    /**
     * No converter is set here, so this unit keeps whatever converter Unit starts with; the same
     * holds for Mole, Candela, Lux and MeterPerHour.
     */
    public Unit templateAmpere() {
            return new UnitBuilder().setName("Ampere")
                    .setSymbol('A')
                    .setType(UnitType.ELECTRIC_CURRENT)
                    .createUnit();
    }

    public Unit templateKelvin() {
        return new UnitBuilder().setName("Kelvin")
                .setSymbol('K')
                .setType(UnitType.TEMPERATURE)
                .setConverter(new Convertible() {
                    @Override
                    public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                        // Temperature conversions shift the zero point as well as scale, so they
                        // subtract or add an offset: 273.15 K gives 0.0 C.
                        if (Objects.equals(unit, templateCelsius())) {
                            return new Qube(value - 273.15, unit);
                        } else if (Objects.equals(unit, templateFahrenheit())) {
                            // Kelvin goes through Celsius first, then scales by 1.8 and adds 32:
                            // 373.15 K gives 1.8 × 100 + 32 = 212 F.
                            return new Qube(1.8 * (value - 273.15) + 32, unit);
                        } else {
                            throw new NoConversionFoundException(unit);
                        }
                    }
                }).createUnit();
    }

    public Unit templateCelsius() {
        return new UnitBuilder().setName("Celsius")
                .setSymbol('C')
                .setType(UnitType.TEMPERATURE)
                .setConverter(new Convertible() {
                    @Override
                    public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                        if (Objects.equals(unit, templateKelvin())) {
                            return new Qube(value + 273.15, unit);
                        } else if (Objects.equals(unit, templateFahrenheit())) {
                            // 1.8 is 9/5: 100 C gives 212 F, and -40 C gives -40 F.
                            return new Qube(1.8 * value + 32, unit);
                        } else {
                            throw new NoConversionFoundException(unit);
                        }
                    }
                }).createUnit();

    }

    public Unit templateFahrenheit() {
        return new UnitBuilder().setName("Fahrenheit")
                .setSymbol('F')
                .setType(UnitType.TEMPERATURE)
                .setConverter(new Convertible() {
                    @Override
                    public @NotNull Qube convert(double value, @NotNull Unit unit) throws NoConversionFoundException {
                        if (Objects.equals(unit, templateKelvin())) {
                            // 0.5555555555555556 is the double nearest 5/9. The 32 offset is
                            // removed before scaling, then 273.15 is added for Kelvin: 212 F gives
                            // 100 + 273.15 = 373.15 K.
                            return new Qube(0.5555555555555556 * (value - 32) + 273.15, unit);
                        } else if (Objects.equals(unit, templateCelsius())) {
                            // 32 F gives 0 C and 212 F gives 100 C, up to rounding in the 5/9
                            // factor.
                            return new Qube(0.5555555555555556 * (value - 32), unit);
                        } else {
                            throw new NoConversionFoundException(unit);
                        }
                    }
                }).createUnit();
    }

    public Unit templateMole() {
        return new UnitBuilder().setName("Mole")
                .setSymbol("mol")
                .setType(UnitType.AMOUNT_OF_SUBSTANCE)
                .createUnit();
    }

    public Unit templateCandela() {
        return new UnitBuilder().setName("Candela")
                .setSymbol("cd")
                .setType(UnitType.LUMINOUS_INTENSITY)
                .createUnit();
    }

    /**
     * Lux and MeterPerHour have type OTHER and no converter, so they carry only a name, a symbol
     * and a type.
     */
    public Unit templateLux() {
        return new UnitBuilder().setName("Lux")
                .setSymbol("lx")
                .setType(UnitType.OTHER)
                .createUnit();
    }

    public Unit templateMeterPerHour() {
            return new UnitBuilder().setName("MeterPerHour")
                    .setSymbol("m/h")
                    .setType(UnitType.OTHER)
                    .createUnit();
    }

}
