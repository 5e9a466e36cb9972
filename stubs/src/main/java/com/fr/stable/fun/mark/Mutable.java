package com.fr.stable.fun.mark;

/**
 * Stand-in for the host platform's Mutable: what every registered extension tells the host.
 */
public interface Mutable {

    int currentAPILevel();

    String mark4Provider();
}
