/*
 * Tests Qube, which holds a value, a unit and a scale: its text form, equality and hash,
 * rescaling, a round trip through Java serialization, and observer calls from the setters of Qube,
 * Unit and Scale. The equality checks rely on separate templateMeter() calls giving equal units.
 */
package fr.quanedex.qube;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

public class QubeTest {

    private final UnitBuilder units = new UnitBuilder();

    @Test
    public void printsValueScaleAndUnit() {
        // Scale 1000 prints as the prefix k between the value and the symbol, giving 5.0km. A Qube
        // made without a scale prints with no prefix.
        assertEquals("5.0km", new Qube(5, units.templateMeter(), new Scale(1000)).toString());
        assertEquals("100.0°C", new Qube(100, units.templateCelsius()).toString());
    }

    @Test
    public void equalityAndHashCoverValueUnitAndScale() {
        // Value, unit and scale are each changed on their own below, so leaving any one of them
        // out of equals would make an assertNotEquals fail.
        final Qube qube = new Qube(5, units.templateMeter(), new Scale(1000));
        final Qube same = new Qube(5, units.templateMeter(), new Scale(1000));
        assertEquals(qube, same);
        assertEquals(qube.hashCode(), same.hashCode());
        assertNotEquals(qube, new Qube(6, units.templateMeter(), new Scale(1000)));
        assertNotEquals(qube, new Qube(5, units.templateMile(), new Scale(1000)));
        assertNotEquals(qube, new Qube(5, units.templateMeter(), new Scale(1)));
    }

    @Test
    public void changeScaleTakesOnlyPowerOfTenRatios() {
        final Qube qube = new Qube(5, units.templateMeter(), new Scale(1000));
        // changeScale returns a Qube carrying the new scale and leaves this one at value 5. Going
        // from 1000 to 0.01 is a power-of-ten ratio, while ScalePower2(2) and Scale(0) are
        // expected to throw ArithmeticException.
        assertEquals(new Scale(0.01), qube.changeScale(new Scale(0.01)).getScale());
        assertEquals(5, qube.getValue(), 0);
        assertThrows(ArithmeticException.class, () -> qube.changeScale(new ScalePower2(2)));
        assertThrows(ArithmeticException.class, () -> qube.changeScale(new Scale(0)));
    }

    @Test
    public void serializedQubeReadsBackEqual() throws Exception {
        final Qube qube = new Qube(5, units.templateMeter(), new Scale(1000));
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(qube);
        }
        final Qube read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (Qube)in.readObject();
        }
        assertEquals(qube, read);
        // Name, symbol and scale survive the round trip, so the text form matches.
        assertEquals("5.0km", read.toString());
        // The converter is not written, so the read metre has the default one.
        assertThrows(NotImplementedException.class, () -> read.getUnit().convert(1, units.templateMile()));
    }

    @Test
    public void settersTellObserversTheNewValue() {
        final List<Object> seen = new ArrayList<>();
        final Qube qube = new Qube();
        final Unit unit = new Unit();
        final Scale scale = new Scale();
        // Each lambda records the value passed to the observers. The expected list shows each
        // setter notifying once, in call order. setValue(100) reports the double 100.0, and
        // setSymbol('m') reports the String "m".
        qube.addObserver((observable, value) -> seen.add(value));
        unit.addObserver((observable, value) -> seen.add(value));
        scale.addObserver((observable, value) -> seen.add(value));
        qube.setValue(2.5);
        qube.setUnit(unit);
        qube.setScale(scale);
        unit.setName("Metre");
        unit.setSymbol('m');
        unit.setType(UnitType.LENGTH);
        scale.setValue(100);
        assertEquals(Arrays.asList(2.5, unit, scale, "Metre", "m", UnitType.LENGTH, 100.0), seen);
    }
}
