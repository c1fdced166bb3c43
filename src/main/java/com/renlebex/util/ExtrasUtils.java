package com.renlebex.util;

import com.renlebex.model.Event;
import com.renlebex.model.Extra;

import java.util.ArrayList;
import java.util.List;

public class ExtrasUtils {

    /**
     * The extras that can be added to a reservation of the event; a session without extras of its
     * own offers those of its series. Never null.
     */
    public static List<Extra> getExtras(Event event) {
        List<Extra> extras = new ArrayList<>();
        if (event == null) {
            return extras;
        }
        List<Extra> source = event.getExtras();
        if (BaseUtils.empty(source) && EventUtils.isSession(event)) {
            source = EventUtils.asActivity(event).getSeries().getExtras();
        }
        if (source != null) {
            for (Extra extra : source) {
                if (extra != null) {
                    extras.add(extra);
                }
            }
        }
        return extras;
    }
}
