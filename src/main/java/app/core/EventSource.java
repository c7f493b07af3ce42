package app.core;

/**
 * Where GeoAddressImporter hands the events of an imported address (EventDispatcher); the importer
 * calls nothing on it yet.
 */
public interface EventSource {
}
