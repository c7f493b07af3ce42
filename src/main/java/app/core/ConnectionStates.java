/*
 * Static lookup of a connection state code's name, giving null for codes outside 0 to 5.
 */
package app.core;

import android.util.SparseArray;

public final class ConnectionStates {  
    private static final SparseArray<String> STATE_NAMES = new ConnectionStateNames(6); 
    
    public static String getStateName(final int state) {  
        return STATE_NAMES.get(state);
    }  
}
