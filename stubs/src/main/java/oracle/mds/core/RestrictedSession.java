/* Stand-in for the customisation store's session: a parameter type only. */
package oracle.mds.core;

public interface RestrictedSession {
}
