/*
 * Contract for a call that creates requests, reports content length, opens sinks and result
 * streams, and can be paused, resumed or cancelled.
 */
package unnamed;

public interface RequestCall{

    DataSource createRequest(CallResult request);

    void pause();

    void resume();

    void cancel();

    long contentLength(CallResult request);

    DataSink openSink(CallRequest request, long length);

    void release(CallRequest request);

    ResultBuilder openStream(boolean toShare);

    CallChannel timeouts();
}
