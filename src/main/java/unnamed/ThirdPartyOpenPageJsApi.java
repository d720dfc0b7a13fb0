/*
 * Opens a configured third-party page for a web caller. run3rdapi copies the parameters and
 * requires oaType, templateId, thirdNo and extData, removing each so the rest become query
 * parameters. It looks up the target URL for oaType. jumpToTargetUrl reads the stored agent id and
 * saves extData with it under a generated key. It then builds the URL with that key and the
 * remaining parameters and, once UrlAuthHelper authorizes it, sets wwapp cookies and opens it in a
 * web page. Every failure path deletes the stored agent id file and returns fail.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ThirdPartyOpenPageJsApi extends JsApi3rdHandler {
    /**
     * Held weakly, so a destroyed activity reads as null and the jump then returns false instead
     * of opening a page.
     */
    private WeakReference<SuperActivity> mActivityRef;
    public ThirdPartyOpenPageJsApi(JsApiHandler2 impl, SuperActivity activity) {
        super(impl, "thirdPartyOpenPage");
        mActivityRef = new WeakReference<>(activity);
    }

    /**
     * Returns true once the authorization request is sent, before the page opens; false covers a
     * missing agent id, a failed save, a non-web activity, or any thrown error.
     */
    private boolean jumpToTargetUrl(String urlToJump, String templateId, String thirdNo, String extData, Bundle queryParams){
        try{
            String agentId = readAgentId();
            if(StringUtils.isEmpty(agentId)){
                return false;
            }
            // Both extData and the agent id are stored together, so the target page can look them
            // up through the single key in the URL.
            String key = this.saveExtData("extData", "extData",extData, "agentId", agentId);
            if(StringUtils.isEmpty(key)){
                return false;
            }
            StringBuilder urlToGo = new StringBuilder(urlToJump);
            urlToGo.append("?key=");
            urlToGo.append(key);

            Set<String> paramsKeys = queryParams.keySet();

            if(paramsKeys != null && paramsKeys.size() > 0){
                for(String keyTmp : paramsKeys){
                    // Only string values are appended: getString gives null for other types, and
                    // empty strings are skipped too.
                    String value = queryParams.getString(keyTmp);
                    if(!StringUtils.isEmpty(value)){
                        String valueEncoded = URLEncoder.encode(value);
                        urlToGo.append("&");
                        urlToGo.append(keyTmp);
                        urlToGo.append("=");
                        urlToGo.append(valueEncoded);
                    }
                }
            }
            String fullUrl = urlToGo.toString();
            if(StringUtils.isEmpty(fullUrl)){
                return false;
            }
            SuperActivity tempActivity = mActivityRef.get();
            // Only a JsWebActivity host can open the page; any other activity, or a collected one,
            // makes the jump fail.
            if(tempActivity instanceof JsWebActivity){
                final SuperActivity activity = tempActivity;

                UrlAuthHelper.authorizeUrl(fullUrl, IAccount.get().getLoginUserId(),new UrlAuthHelper.UrlAuthCallback(){

                    @Override
                    public void onUrlAuthed(String url, WwLoginKeys.LoginKeys loginKeys) {
                        MK.service(IAccount.class).getLoginUserId();

                        appendWwappParams(url, agentId, templateId, thirdNo);
                        JsWebLauncher.open(activity, "", fullUrl);
                    }
                });
            } else {
                return false;
            }
        } catch (Throwable th){
            return false;
        }
        return true;
    }

    /**
     * Returns the generated key, or "" on any error. extData must parse as a JSON object, or the
     * JSONException is caught and "" is returned. A null agent id is stored as "".
     */
    private String saveExtData(String tag, String extDataKey, String extDataValue, String agentIdKey, String agentIdValue){
        try{
            JSONObject params = new JSONObject();
            params.put(extDataKey, extDataValue == null ? "" : new JSONObject(extDataValue));
            params.put(agentIdKey, agentIdValue == null ? "" : agentIdValue);
            String key = makeUniqueKey(tag);

            if(StringUtils.isEmpty(key)){
                return "";
            }
            // Stored under the "FROM_OPENPAGE_" prefix together with the key, and the stored text
            // is the JSON shown above.
            ExtDataStore.store("FROM_OPENPAGE_", key, params.toString());
            return key;
        } catch (Throwable th){
            return "";
        }
    }

    /**
     * Deletes the file that readAgentId reads, so a later call finds no agent id until one is
     * written again.
     */
    private void clearAgentId(){
        String keyToStore = Base64Util.encode("agentid".getBytes());
        String fileName = FileUtil.getFilePath(keyToStore);
        FileUtil.deleteFile(fileName);
    }

    /**
     * Returns "" when the file does not exist, and jumpToTargetUrl then stops. The file path comes
     * from FileUtil applied to the Base64 form of the text "agentid".
     */
    private String readAgentId(){
        String keyToStore = Base64Util.encode("agentid".getBytes());
        String fileName = FileUtil.getFilePath(keyToStore);
        String agentId = "";
        if (FileUtil.isFileExist(fileName)) {
            agentId = FileUtil.readFileToString(fileName);
        }
        return agentId;
    }

    /**
     * Sets three separate cookies on the URL's host, one each for agent id, template id and third
     * number, each formatted as name=value.
     */
    private void appendWwappParams(String url, String agentId, String templateId, String thirdNo){
        UrlAuthHelper.setCookieForHost(url, String.format("wwapp.agentId=%1$s", agentId));
        UrlAuthHelper.setCookieForHost(url, String.format("wwapp.templateId=%1$s", templateId));
        UrlAuthHelper.setCookieForHost(url, String.format("wwapp.thirdNo=%1$s", thirdNo));
    }

    /**
     * Appends the hash code of the current time in milliseconds as decimal text to the tag. Two
     * calls in the same millisecond therefore give the same key, and an empty tag gives "".
     */
    private String makeUniqueKey(String tag) {
        if (StringUtils.isEmpty(tag)) {
            return "";
        }
        StringBuilder keyBuilder = new StringBuilder(tag);
        keyBuilder.append(String.valueOf(System.currentTimeMillis()).hashCode());
        return keyBuilder.toString();
    }

    private String getJumpUrl(String oaType){
        return ISetting.get().getConfigThirdJumpPageByOaType(oaType);
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 impl, String callbackId, Bundle params) throws Exception {
        if(params == null){
            Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramsData null"});
            clearAgentId();
            return RESULT_FAIL;
        }
        // Works on a copy, so removing the required keys below leaves the caller's Bundle
        // unchanged.
        Bundle paramsData = new Bundle(params);

        String opType = paramsData.getString("oaType");
        if(StringUtils.isEmpty(opType)){
            Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramsData opType null"});
            clearAgentId();
            return RESULT_FAIL;
        }
        // Each required key is removed after it is read, so only optional extra parameters reach
        // the query string in jumpToTargetUrl.
        paramsData.remove("oaType");
        Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramData oaType", opType});

        String templateId = paramsData.getString("templateId");
        Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramData templateId", templateId});
        paramsData.remove("templateId");
        if(StringUtils.isEmpty(templateId)){
            Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramsData templateId null"});
            clearAgentId();
            return RESULT_FAIL;
        }

        String thirdNo = paramsData.getString("thirdNo");
        paramsData.remove("thirdNo");
        Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramData thirdNo", thirdNo});
        if(StringUtils.isEmpty(thirdNo)){
            Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramsData thirdNo null"});
            clearAgentId();
            return RESULT_FAIL;
        }

        String extData = paramsData.getString("extData");
        Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramData extData", extData});
        paramsData.remove("extData");
        if(StringUtils.isEmpty(extData)){
            Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramsData extData null"});
            clearAgentId();
            return RESULT_FAIL;
        }

        // The target base URL comes from settings configuration keyed by oaType; an oaType with no
        // configured page ends in fail.
        String urlToJump = this.getJumpUrl(opType);
        if(StringUtils.isEmpty(urlToJump)){
            Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramData urlToJump null"});
            clearAgentId();
            return RESULT_FAIL;
        }
        Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"paramData urlToJump", urlToJump});

        // The four required values travel separately from paramsData; templateId and thirdNo
        // become cookies and extData is saved behind the key.
        if(!jumpToTargetUrl(urlToJump, templateId, thirdNo, extData, paramsData)){
            Logger3.info("JSFuncThirdPartyOpenPage", new Object[]{"jumpToTargetUrl urlToJump wrong"});
            clearAgentId();
            return RESULT_FAIL;
        }

        return RESULT_OK;
    }
}
