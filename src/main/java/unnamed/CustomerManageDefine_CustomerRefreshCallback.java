/*
 * Receives a customer refresh's outcome: the error code and the request it concerns.
 */
package unnamed;

public interface CustomerManageDefine_CustomerRefreshCallback {
    void onResult(int errorCode, CustomerManageDefine_CustomerRefreshRequest request);
}
