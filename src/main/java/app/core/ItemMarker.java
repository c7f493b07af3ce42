/*
 * Empty marker type, passed as the caller to ViewTypeProvider.accept.
 */
package app.core;

public interface ItemMarker {

}
