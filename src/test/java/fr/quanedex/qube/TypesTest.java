/*
 * Checks that UnitType.mix returns its two arguments in the order given, and that the Level
 * constants order as declared.
 */
package fr.quanedex.qube;

import fr.quanedex.enhancedlist.Couple;

import org.junit.Test;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TypesTest {

    @Test
    public void mixKeepsArgumentOrder() {
        final Couple<UnitType, UnitType> couple = UnitType.OTHER.mix(UnitType.LENGTH, UnitType.TIME);
        assertSame(UnitType.LENGTH, couple.getFirst());
        assertSame(UnitType.TIME, couple.getSecond());
    }

    @Test
    public void levelsCompareInDeclarationOrder() {
        // compareTo on an enum follows declaration order, so NOMINAL < ORDINAL < INTERVAL < RATIO.
        assertTrue(Level.NOMINAL.compareTo(Level.ORDINAL) < 0);
        assertTrue(Level.ORDINAL.compareTo(Level.INTERVAL) < 0);
        assertTrue(Level.INTERVAL.compareTo(Level.RATIO) < 0);
    }
}
