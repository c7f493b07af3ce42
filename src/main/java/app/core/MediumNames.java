/*
 * Static lookup of a medium code's name; codes outside 0 to 3 give null.
 */
package app.core;

import android.util.SparseArray;

public final class MediumNames {  
    private static final SparseArray<String> NAMES = new MediumNameTable(4); 
    
    public static String getMediumName(final int medium) {  
        return NAMES.get(medium);
    }  
}
