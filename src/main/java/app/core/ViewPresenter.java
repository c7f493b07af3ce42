/*
 * Base for presenters that work on an attached view and get their Context from an inner
 * ContextHolder. attachView has to come first, since findView, getParent and refresh all use the
 * fields it sets. refresh runs applyTheme on the attached view, and applyTheme by default hides
 * the keyboard for that view.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPresenter<P extends ContextHolder> implements PresenterCallbacks {
    private View view;
    private ViewGroup parent;
    private LayoutInflater inflater;
    protected final P presenter;

    public ViewPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachView(View view, ViewGroup parent) {
        this.view = view;
        this.parent = parent;
    }

    /**
     * Null until attachView has been called; ActionBarItem relies on it being set.
     */
    protected View getParent() {
        return parent;
    }

    protected Context getContext() {
        return presenter.getContext();
    }

    protected LayoutInflater getInflater() {
        // Created on first use and cached, since the context does not change.
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        return inflater;
    }

    protected Resources getResources3() {
        return getContext().getResources();
    }

    /**
     * Searches only inside the attached view, not inside the parent.
     */
    protected View findView(int id) {
        return view.findViewById(id);
    }

    @Override
    public void refresh() {
        applyTheme(view);
    }

    /**
     * Subclasses may override this to style the view; the base version only hides the soft
     * keyboard.
     */
    public void applyTheme(View view) {
        KeyboardUtils.hideKeyboard(getContext(), view);
    }
}
