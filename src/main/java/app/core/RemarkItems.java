/*
 * List that starts with one RemarkEntry labelled "Remark" that points at RemarkFragment2's class
 * name.
 */
package app.core;

import java.util.ArrayList;

class RemarkItems extends ArrayList<RemarkEntry>
{
    RemarkItems(DefaultListPaging paging)
    {
        this.paging = paging;
        add(new RemarkEntry("Remark", RemarkFragment2.class.getName()));
    }

    final private DefaultListPaging paging;
}
