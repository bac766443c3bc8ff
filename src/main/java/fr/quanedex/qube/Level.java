/*
 * Four constants, NOMINAL through RATIO, with no fields or methods.
 */
package fr.quanedex.qube;

public enum Level {
    NOMINAL,
    ORDINAL,
    INTERVAL,
    RATIO
}
