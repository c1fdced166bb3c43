package com.renlebex.util;

import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

public class EventBusIndexTest {
    /**
     * The bus registers a subscriber through its row: a row that names a method the class lacks
     * makes registering that class (and every subclass) throw.
     */
    @Test
    public void everyIndexedSubscriberMethodExists() throws Exception {
        Field index = EventBusIndex.class.getDeclaredField("SUBSCRIBER_INDEX");
        index.setAccessible(true);
        Map<?, ?> rows = (Map<?, ?>) index.get(null);
        for (Object row : rows.values()) {
            SubscriberInfo info = (SubscriberInfo) row;
            assertTrue(info.getSubscriberClass().getName(), info.getSubscriberMethods().length > 0);
        }
        assertTrue(rows.size() > 50);
    }
}
