/*
 * Declares seven argument-free void callbacks and one method returning an int message type.
 */
package unnamed;

public interface AdminRecommendCallback
{
    void onClickReason();
    
    void onClickStart();
    
    void onComplete();
    
    void onFetchAdminUserFailNoPerm();
    
    void onRecommendSucc();
    
    void onSelectAdmin();
    
    void onSendStart();
    
    int getMsgType();
}
