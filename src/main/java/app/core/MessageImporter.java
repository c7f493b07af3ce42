package app.core;

/**
 * An importer of inbound telegrams of one kind (GeoAddressImporter for GEOADRESSINFO), the key
 * under which the application registers it with the PluginRegistry.
 */
public interface MessageImporter {
}
