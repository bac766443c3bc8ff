/*
 * Checked exception for a failed unit conversion: the constructors that take Unit arguments build
 * a message quoting the units, and the others use a fixed or caller-supplied message.
 */
package fr.quanedex.qube.exceptions;

import fr.quanedex.qube.Unit;

import org.jetbrains.annotations.NotNull;

public class NoConversionFoundException extends Exception {
    public NoConversionFoundException(@NotNull Unit source,
                                      @NotNull Unit destination) {
        // The message helper is static because nothing on the instance can run before super.
        super(buildMessage(source, destination));
    }

    public NoConversionFoundException(@NotNull Unit destination) {
        super(buildMessage(destination));
    }

    public NoConversionFoundException() {
        super("No conversion has been found.");
    }

    public NoConversionFoundException(String message) {
        super(message);
    }

    public NoConversionFoundException(String message, Exception innerException) {
        super(message, innerException);
    }

    private static String buildMessage(@NotNull Unit source,
                                       @NotNull Unit destination) {
        // With units that print as m and s, this yields: No conversion has been found from "m" to
        // "s".
        return "No conversion has been found" +
                " from \"" + source.toString() +
                "\" to \"" + destination + "\".";
    }

    private static String buildMessage(@NotNull Unit destination) {
        return "No conversion has been found to \"" + destination + "\".";
    }
}
