/*
 * Checked exception for incompatible unit types; the UnitType and Unit constructors give messages
 * of the same shape, with the Unit form quoting each unit's type rather than the unit itself,
 * while the other constructors take a fixed or caller-supplied message.
 */
package fr.quanedex.qube.exceptions;

import fr.quanedex.qube.Unit;
import fr.quanedex.qube.UnitType;

import org.jetbrains.annotations.NotNull;

public class UnitTypeIncompatibleException extends Exception {
    public UnitTypeIncompatibleException(@NotNull UnitType a,
                                         @NotNull UnitType b) {
        super(buildMessage(a, b));
    }

    /**
     * Passing Unit arguments picks this overload, so the message describes their types, not the
     * units.
     */
    public UnitTypeIncompatibleException(@NotNull Unit a, @NotNull Unit b) {
        super(buildMessage(a, b));
    }

    public UnitTypeIncompatibleException() {
        super("Types are incompatible.");
    }

    public UnitTypeIncompatibleException(String message) {
        super(message);
    }

    public UnitTypeIncompatibleException(String message, Exception innerException) {
        super(message, innerException);
    }

    private static String buildMessage(@NotNull UnitType a,
                                       @NotNull UnitType b) {
        return "Type \"" + a.toString() + "\" is incompatible with type" +
                " \"" + b.toString() + "\".";
    }

    private static String buildMessage(@NotNull Unit a, @NotNull Unit b) {
        // For types that print as length and time, this yields: Type "length" is incompatible with
        // type "time".
        return "Type \"" + a.getType().toString() + "\" is incompatible with type" +
                " \"" + b.getType().toString() + "\".";
    }
}
