package com.fr.locale;

/**
 * Stand-in for the host platform's locale provider. No translations are registered here, so a
 * key's text is the key itself.
 */
public class InterProviderFactory {

    private static final InterProviderFactory PROVIDER = new InterProviderFactory();

    public static InterProviderFactory getProvider() {
        return PROVIDER;
    }

    public String getLocText(String key) {
        return key;
    }
}
