/*
 * Walks every nested class of R, checking that each public field's id has top byte 0x7f, a type
 * byte shared within its class but distinct between classes, and a value that appears nowhere
 * else.
 */
package com.soldalix.theRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/**
 * Checks the rule R's ids rest on: package 0x7f, one type byte per type, no id twice.
 */
public class RTest {
    @Test
    public void idsArePackagedTypedAndUnique() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                // getInt(null) works only for static fields readable as int; any other field
                // throws and fails the test.
                int id = field.getInt(null);
                // Bits 16 to 23 hold the type byte, so 0x7f030001 gives 0x03.
                int idType = (id >> 16) & 0xff;
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // The first field of each class fixes its type byte, so a class with no fields
                // adds none.
                if (typeByte == null) {
                    typeByte = idType;
                    assertTrue(name + " shares a type byte", typeBytes.add(typeByte));
                }
                assertEquals(name, (int) typeByte, idType);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Five distinct type bytes means exactly five nested classes held fields.
        assertEquals(5, typeBytes.size());
    }
}
