/*
 * Show and hide calls for a screen; ChecklistActivity forwards show2 to its show.
 */
package app.core;

public interface Showable {
    void show2();
    void hide();
}
