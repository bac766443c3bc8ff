/*
 * Kinds of quantity a Unit can belong to. Unit.convert requires both units to share a kind, and
 * OTHER is the default kind.
 */
package fr.quanedex.qube;

import fr.quanedex.enhancedlist.Couple;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("WeakerAccess")
public enum UnitType implements Serializable, Cloneable {

    LENGTH,
    TIME,
    MASS,
    TEMPERATURE,
    AMOUNT_OF_SUBSTANCE,
    ELECTRIC_CURRENT,
    LUMINOUS_INTENSITY,
    PLANE_ANGLE,
    SOLID_ANGLE,
    OTHER;

    /**
     * The receiver is ignored; the method returns a new Couple holding a and then b.
     */
    public Couple<UnitType, UnitType> mix(final @NotNull UnitType a, final @NotNull UnitType b) {
        return new Couple<>(a, b);
    }
}
