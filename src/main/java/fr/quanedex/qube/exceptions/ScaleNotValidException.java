package fr.quanedex.qube.exceptions;

/**
 * Unchecked, so Scale.setValue throws it without declaring it.
 */
public class ScaleNotValidException extends RuntimeException {
    public ScaleNotValidException(double value) {
        super(buildMessage(value));
    }

    private static String buildMessage(double value) {
        return "The scale " + value + " is not valid.";
    }
}
