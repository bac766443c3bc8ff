/*
 * An empty serializable subclass of EnhancedObservable that adds no members.
 */
package fr.quanedex.qube;

import fr.quanedex.beyondcode.util.EnhancedObservable;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class Measurement extends EnhancedObservable implements Serializable { }
