/*
 * Tests which values Scale and ScalePower2 accept, and which prefix each one prints.
 */
package fr.quanedex.qube;

import fr.quanedex.qube.exceptions.ScaleNotValidException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ScaleTest {

    @Test
    public void scaleTakesZeroAndPowersOfTen() {
        assertEquals(0, new Scale(0).getValue(), 0);
        assertEquals("k", new Scale(1000).toString());
        assertEquals("μ", new Scale(1e-6).toString());
        assertEquals("", new Scale().toString());
        // 2 is neither zero nor a power of ten, so the constructor throws, with the value written
        // as a double in its message.
        final ScaleNotValidException e = assertThrows(ScaleNotValidException.class, () -> new Scale(2));
        assertEquals("The scale 2.0 is not valid.", e.getMessage());
    }

    @Test
    public void prefixBetweenNamedOnesIsTheOneNearerZero() {
        // A power with no prefix of its own prints the neighbouring prefix whose exponent is
        // nearer zero: 1e4 prints as k and 1e-4 as m. Zero prints as the smallest prefix, y.
        assertEquals("k", new Scale(1e4).toString());
        assertEquals("m", new Scale(1e-4).toString());
        assertEquals("y", new Scale(0).toString());
    }

    @Test
    public void scalePower2TakesZeroAndPowersOfTwo() {
        assertEquals(0, new ScalePower2(0).getValue(), 0);
        assertEquals(0.25, new ScalePower2(0.25).getValue(), 0);
        // With base two, 1024 maps to k and 1000 is rejected.
        assertEquals("k", new ScalePower2(1024).toString());
        assertThrows(ScaleNotValidException.class, () -> new ScalePower2(1000));
    }
}
