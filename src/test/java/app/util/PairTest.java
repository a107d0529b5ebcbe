/*
 * Checks Pair's value semantics: equality by both members with null allowed, inequality to other
 * types, a hash equal to the XOR of the members' hashes with null adding nothing, and the text
 * form "Pair{first second}".
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PairTest {
    @Test
    public void comparesByMembersHashesByXorAndPrints() {
        assertEquals(new Pair<>("a", null), new Pair<>("a", null));
        assertNotEquals(new Pair<>("a", "b"), new Pair<>("a", "c"));
        assertNotEquals(new Pair<>("a", "b"), "a b");
        assertEquals("a".hashCode() ^ "b".hashCode(), new Pair<>("a", "b").hashCode());
        assertEquals("a".hashCode(), new Pair<>("a", null).hashCode());
        assertEquals("Pair{a null}", new Pair<>("a", null).toString());
    }
}
