/* Stand-in for the customisation store's metadata object: a parameter type only. */
package oracle.mds.core;

public interface MetadataObject {
}
