/*
 * Returns one fixed support contact, whose phone number is stored in the email field, only when
 * the device model equals the checked model constant. On any other model it returns an empty list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class SupportContactProvider implements ItemSource
{
    @Override
    public List<SessionInfo4> getItems()
    {
        List<SessionInfo4> list = new ArrayList<>();

        if (DeviceInfo2.getModel().equals(DeviceModels.MOTOROLA_TC75))
        {
            SessionInfo4 item = new SessionInfo4();
            item.setUserName("Vendor SUPPORT");
            item.setEmail("+49 30 5550-100");
            item.setSessionId("1000");
            list.add(item);
        }

        return list;
    }
}
