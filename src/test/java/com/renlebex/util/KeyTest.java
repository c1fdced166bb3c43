package com.renlebex.util;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class KeyTest {
    /** The value alone selects a stored preference, so no two ids may share one. */
    @Test
    public void everyPreferenceIdIsUnique() throws Exception {
        Set<Integer> seen = new HashSet<>();
        for (Field field : Key.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                assertTrue(field.getName() + " repeats an id", seen.add(field.getInt(null)));
            }
        }
        assertTrue(seen.size() > 20);
    }
}
