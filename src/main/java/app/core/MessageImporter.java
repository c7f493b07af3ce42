package app.core;

/**
 * An importer of telegrams that the application registers in PluginRegistry under this type.
 */
public interface MessageImporter {
}
