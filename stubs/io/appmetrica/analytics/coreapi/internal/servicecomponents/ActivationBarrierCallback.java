// Stand-in for the mobile-analytics SDK's activation-barrier callback.
package io.appmetrica.analytics.coreapi.internal.servicecomponents;

public interface ActivationBarrierCallback {
    void onWaitFinished();
}
