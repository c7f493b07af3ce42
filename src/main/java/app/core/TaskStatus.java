/*
 * Task outcomes. Status ints are read through ordinal() and values(), so the order of the
 * constants fixes what each int means.
 */
package app.core;

public enum TaskStatus {
    NOTPERFORMED,
    NOTPERFORMEDOPTIONAL,
    FAILEDNOGO,
    FAILEDGO,
    GO
}
