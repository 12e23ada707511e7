/*
 * Empty Serializable type with no fields or methods of its own.
 */
package ec.mrjtools.been;

import java.io.Serializable;

public class EventAnalysis implements Serializable {
}
