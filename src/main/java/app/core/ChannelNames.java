/*
 * Static lookup of a channel's display name; numbers outside 0 to 3 give null.
 */
package app.core;

import android.util.SparseArray;

public final class ChannelNames {  
    private static final SparseArray<String> NAMES = new ChannelNameTable(4); 
    
    public static String getName(final int channel) {  
        return NAMES.get(channel);  
    }  

}
