/*
 * Contract for turning a value into a Qube in a target Unit. Unit.convert calls it only after its
 * own equality and type checks, and an implementation may throw either checked exception.
 */
package fr.quanedex.qube;

import fr.quanedex.qube.exceptions.NoConversionFoundException;
import fr.quanedex.qube.exceptions.UnitTypeIncompatibleException;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("WeakerAccess")
public interface Convertible extends Serializable {

    @NotNull Qube convert(final double value, @NotNull final Unit unit) throws UnitTypeIncompatibleException,
                                                                               NoConversionFoundException;
}
