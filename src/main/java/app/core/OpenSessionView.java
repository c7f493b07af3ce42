/*
 * Marker interface that types the open-session presenter as a StatefulPresenter and adds no
 * members.
 */
package app.core;

public interface OpenSessionView extends StatefulPresenter {
}
