/*
 * Pairs a loading icon with a tab by setting the icon as the tab's target, and returns what that
 * setter gives back.
 */
package app.core;

class ScreenCombiner implements Func2 {

    @Override
    public Object call(Object o, Object t) {
        return combine((IconLabelItem) o, (NavigationItem) t);
    }

    public NavigationItem combine(final IconLabelItem loadingIcon, final NavigationItem tab) {
        return tab.setTarget(loadingIcon);
    }
}
