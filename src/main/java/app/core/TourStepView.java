package app.core;

import java.util.List;

/**
 * View for tour steps. In the presenter the left button follows active tasks and the right button
 * follows inactive ones.
 */
public interface TourStepView extends ActivityView, ScanView {
    /**
     * Ein-/Ausblenden der beiden Buttons
     *
     * @param enableLeft linker Button
     * @param enableRight rechter Button
     */
    void setButtons(boolean enableLeft, boolean enableRight);

    /**
     * aktuelle Aufgabe anzeigen
     *
     * @param t die Beschreibung der Aufgabe
     */
    void showTask(ActionBuilder t);

    /**
     * Einblenden der Abschluss-Schaltfläche
     */
    void showFinish();

    /**
     * Setzt den Status für einen gestarteten Task
     *
     * @param status für die aktuelle Aufgabe
     * @param requestCode der Request-Code der Aufgabe
     */
    void setTaskStatus(ItemInfo3 status, int requestCode);

    /**
     * Zeigt die IDs der Aufgaben
     *
     *@param taskIds die IDs der Aufgaben
     */
    void showTaskIds(List<Integer> taskIds);
}
