/*
 * File-backed session that can also be handled as telegram input.
 */
package app.core;

public class FileSession extends AbstractFileSession implements Session6 {
}
