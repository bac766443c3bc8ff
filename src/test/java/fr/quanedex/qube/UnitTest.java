/*
 * Tests Unit and UnitBuilder: building and editing units, the four constructor forms, conversions
 * between templates in each direction, and the three ways convert fails. The helper assertConverts
 * runs one conversion and checks both the value and that the result carries the target unit.
 */
package fr.quanedex.qube;

import fr.quanedex.qube.exceptions.NoConversionFoundException;
import fr.quanedex.qube.exceptions.UnitTypeIncompatibleException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class UnitTest {

    private final UnitBuilder units = new UnitBuilder();

    private static void assertConverts(final Unit from, final double value, final Unit to, final double expected)
    throws Exception {
        final Qube result = from.convert(value, to);
        // The tolerance is one millionth of the expected value, so large and small results are
        // held to the same relative precision. The message names both units.
        assertEquals(from.getName() + " to " + to.getName(), expected, result.getValue(), Math.abs(expected) * 1e-6);
        assertEquals(to, result.getUnit());
    }

    @Test
    public void builderEditsTheCallersUnit() throws Exception {
        final Unit unit = new Unit();
        // Given an existing unit, UnitBuilder writes into it, and createUnit hands back that same
        // object rather than a copy.
        final Unit built = new UnitBuilder(unit).setName('F').setSymbol("ft").setType(UnitType.LENGTH)
                .setConverter((value, target) -> new Qube(value * 0.3048, target)).createUnit();
        assertSame(unit, built);
        assertEquals("F", unit.getName());
        assertEquals("ft", unit.getSymbol());
        assertEquals(UnitType.LENGTH, unit.getType());
        assertConverts(unit, 10, units.templateMeter(), 3.048);
        // createUnit is not called here: the setters change the unit at once, and a char name or
        // symbol is stored as a one-character String.
        new UnitBuilder(unit).setName("Foot").setSymbol('f');
        assertEquals("Foot", unit.getName());
        assertEquals("f", unit.getSymbol());
    }

    @Test
    public void constructorsKeepTheirConverter() throws Exception {
        final Convertible toMetre = (value, target) -> new Qube(value * 0.3048, target);
        // Name and symbol may each be a String or a char, and all four combinations must keep the
        // converter passed in.
        for (final Unit foot : Arrays.asList(new Unit("Foot", "ft", UnitType.LENGTH, toMetre),
                                             new Unit("Foot", 'f', UnitType.LENGTH, toMetre),
                                             new Unit('F', "ft", UnitType.LENGTH, toMetre),
                                             new Unit('F', 'f', UnitType.LENGTH, toMetre))) {
            assertConverts(foot, 10, units.templateMeter(), 3.048);
        }
    }

    @Test
    public void lengthBothWays() throws Exception {
        // 3218.688 m is two miles of 1609.344 m each.
        assertConverts(units.templateMeter(), 3218.688, units.templateMile(), 2);
        assertConverts(units.templateMile(), 2, units.templateMeter(), 3218.688);
    }

    @Test
    public void massBothWays() throws Exception {
        assertConverts(units.templateGram(), 56.69904625, units.templateOunce(), 2);
        assertConverts(units.templateOunce(), 2, units.templateGram(), 56.69904625);
    }

    @Test
    public void timeEachPair() throws Exception {
        final List<Unit> time = Arrays.asList(units.templateSecond(), units.templateMinute(), units.templateHour(),
                                              units.templateDay(), units.templateWeek(), units.templateYear());
        // Each unit's length in seconds, in the same order as time, with a 365-day year. 3 of one
        // unit equals 3 * seconds[from] / seconds[to] of another, so 3 hours is 3 * 3600 / 60 =
        // 180 minutes.
        final double[] seconds = {1, 60, 3600, 86400, 604800, 31536000};
        for (int from = 0; from < time.size(); from++) {
            for (int to = 0; to < time.size(); to++) {
                if (from != to) assertConverts(time.get(from), 3, time.get(to), 3 * seconds[from] / seconds[to]);
            }
        }
    }

    @Test
    public void temperatureEachPair() throws Exception {
        // 300 K minus 273.15 is 26.85 °C, and 26.85 * 9/5 + 32 is 80.33 °F.
        assertConverts(units.templateKelvin(), 300, units.templateCelsius(), 26.85);
        assertConverts(units.templateKelvin(), 300, units.templateFahrenheit(), 80.33);
        assertConverts(units.templateCelsius(), 100, units.templateKelvin(), 373.15);
        assertConverts(units.templateCelsius(), 100, units.templateFahrenheit(), 212);
        assertConverts(units.templateFahrenheit(), 212, units.templateKelvin(), 373.15);
        assertConverts(units.templateFahrenheit(), 212, units.templateCelsius(), 100);
    }

    @Test
    public void equalUnitGivesTheValueBack() throws Exception {
        // The metre converter lists no metre target; equality answers first.
        final Qube same = units.templateMeter().convert(7.5, units.templateMeter());
        assertEquals(new Qube(7.5, units.templateMeter()), same);
    }

    @Test
    public void otherTypeThrowsNamingBothTypes() {
        final UnitTypeIncompatibleException e = assertThrows(UnitTypeIncompatibleException.class,
                () -> units.templateMeter().convert(1, units.templateGram()));
        // The message quotes the source type's enum name first, then the target's.
        assertEquals("Type \"LENGTH\" is incompatible with type \"MASS\".", e.getMessage());
    }

    @Test
    public void unlistedTargetThrowsNamingIt() {
        final NoConversionFoundException e = assertThrows(NoConversionFoundException.class,
                () -> units.templateKelvin().convert(1, new UnitBuilder().setName("Rankine").setSymbol('R')
                        .setType(UnitType.TEMPERATURE).createUnit()));
        // The message quotes the target's symbol, shown here as °R for a temperature unit with
        // symbol R.
        assertEquals("No conversion has been found to \"°R\".", e.getMessage());
    }

    @Test
    public void unitWithoutConverterThrowsNotImplemented() {
        // These templates, and a Unit from the no-argument constructor, are expected to carry no
        // converter. convert then throws NotImplementedException.
        for (final Unit unit : Arrays.asList(units.templateAmpere(), units.templateMole(), units.templateCandela(),
                                             units.templateLux(), units.templateMeterPerHour(), new Unit())) {
            // The target shares the source's type, so the type check passes and the failure comes
            // from the converter.
            final Unit other = new UnitBuilder().setName("other").setType(unit.getType()).createUnit();
            assertThrows(NotImplementedException.class, () -> unit.convert(1, other));
        }
    }
}
