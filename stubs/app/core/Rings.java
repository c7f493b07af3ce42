/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: part of the subscriber
 * classes. The app's subscribers override one spelling of each event (onNext is d, onNext, onValue,
 * onSuccess or onResult, ...); this finds, once per class, which spelling a class overrides, so that
 * each of the others can hand on to it.
 */
package app.core;

import java.lang.reflect.Method;

final class Rings {

    private Rings() {
    }

    /**
     * For each ring of method names (all with the parameter types of that ring), the index of the
     * name that a subclass of base declares nearest to the class itself, or -1 where it declares none.
     */
    static ClassValue<int[]> overrides(Class<?> base, String[][] names, Class<?>[][] params) {
        return new ClassValue<int[]>() {
            @Override
            protected int[] computeValue(Class<?> type) {
                int[] found = new int[names.length];
                for (int ring = 0; ring < names.length; ring++) {
                    found[ring] = find(type, base, names[ring], params[ring]);
                }
                return found;
            }
        };
    }

    private static int find(Class<?> type, Class<?> base, String[] names, Class<?>[] params) {
        for (Class<?> c = type; c != null && c != base; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isSynthetic() && !m.isBridge()) {
                    continue;
                }
                for (int i = 0; i < names.length; i++) {
                    if (m.getName().equals(names[i]) && java.util.Arrays.equals(m.getParameterTypes(), params)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
}
