// Stand-in for fr.quanedex.beyondcode.util.EnhancedObservable, outside code that no registry
// serves: an Observable that tells its observers each value snapped to it.
package fr.quanedex.beyondcode.util;

import java.io.Serializable;
import java.util.Observable;

public class EnhancedObservable extends Observable implements Serializable {

    protected void snap(final Object value) {
        setChanged();
        notifyObservers(value);
    }
}
