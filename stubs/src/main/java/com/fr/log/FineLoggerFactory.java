/*
 * Hands out one shared logger that writes every call through java.util.logging's "com.fr" logger,
 * errors at SEVERE and debug at FINE.
 */
package com.fr.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host platform's logger factory, writing through java.util.logging.
 */
public class FineLoggerFactory {

    private static final FineLogger LOGGER = new FineLogger();

    public static FineLogger getLogger() {
        return LOGGER;
    }

    public static class FineLogger {

        private final Logger logger = Logger.getLogger("com.fr");

        public void error(String message) {
            logger.log(Level.SEVERE, message);
        }

        public void error(String message, Throwable e) {
            logger.log(Level.SEVERE, message, e);
        }

        /**
         * Fills each {} of the format with the next argument, in order.
         */
        public void error(Throwable e, String format, Object... args) {
            StringBuilder sb = new StringBuilder();
            int from = 0;
            int arg = 0;
            int at;
            while ((at = format.indexOf("{}", from)) >= 0 && arg < args.length) {
                sb.append(format, from, at).append(args[arg++]);
                from = at + 2;
            }
            sb.append(format.substring(from));
            logger.log(Level.SEVERE, sb.toString(), e);
        }

        public void debug(String message) {
            logger.log(Level.FINE, message);
        }
    }
}
