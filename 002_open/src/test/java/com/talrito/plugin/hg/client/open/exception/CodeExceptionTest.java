/*
 * Checks that CodeException.create keeps the code, starts the message with the calling method's
 * name in brackets, and keeps a given exception as the cause.
 */
package com.talrito.plugin.hg.client.open.exception;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CodeExceptionTest {

    // create names the method that called the one calling it
    private static CodeException raise(Exception cause) {
        return null == cause ? CodeException.create("E1", "bad") : CodeException.create("E2", "bad:", cause);
    }

    @Test
    void keepsCodeAndNamesTheMethod() {
        CodeException e = raise(null);
        assertEquals("E1", e.getCode());
        assertEquals("[" + getClass().getName() + ".keepsCodeAndNamesTheMethod][bad]", e.getMessage());

        IllegalStateException cause = new IllegalStateException("why");
        CodeException joined = raise(cause);
        assertEquals("E2", joined.getCode());
        // The cause's message is joined straight onto the given text with no separator, so "bad:"
        // and "why" give "bad:why".
        assertEquals("[" + getClass().getName() + ".keepsCodeAndNamesTheMethod][bad:why]", joined.getMessage());
        assertEquals(cause, joined.getCause());
    }
}
