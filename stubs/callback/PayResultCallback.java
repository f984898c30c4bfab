// Stand-in for the payment SDK's result callback (not the real library).
package callback;

public interface PayResultCallback {
    void onSuccess();

    void onFailure(int errorCode, String errorInfo);

    void cancel();
}
