/*
 * Holds the server addresses for the dev, test and release environments, along with page paths and
 * the result codes that screens compare against. getNetworkType reads the chosen environment from
 * preferences, and getBaseUrl maps an API type plus that environment to a base URL. ApiClient
 * calls getBaseUrl once when it builds each client. setEnvironment saves a new environment and
 * rebuilds only the API client of type 1, so other types keep their old base URL until they are
 * created again.
 */
package com.norvavex.new_prophet.common.api;

import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;

public class ServerUrls {
    public static final String WS_TEST_URL_8282 = "ws://api-test.service.example:8282";
    public static final String WS_TEST_URL_8383 = "ws://api-test.service.example:8383";
    public static final String WS_URL = "ws://api.service.example:8282";
    public static final String API_BASE_URL = "https://api.service.example/";
    public static final String RES_BASE_URL = "https://res.service.example/";
    public static final String H5_BASE_URL = "https://h5.service.example/";
    //测试地址
    public static final String API_DEV_URL = "http://api-dev.service.example/";
    public static final String RES_DEV_URL = "http://res-dev.service.example/";
    public static final String H5_DEV_URL = "http://h5-dev.service.example/";
    public static final String API_TEST_URL = "http://api-test.service.example/";
    public static final String RES_TEST_URL = "http://res-test.service.example/";
    public static final String H5_TEST_URL = "http://h5-test.service.example/";

    public static final String AGREEMENT_PATH = "site/agreement?ptf=android";
    public static final String EVT_ATTENTION_PATH = "/site/evtAttention";
    public static final String APP_INTRO_PATH = "/site/app-intro";
    public static final String MATCH_HELP_PATH = "/match/match-help?plt=AND";
    public static final String SURVEY_URL = "https://wj.qq.com/s/2679940/43f0";
    // Server result codes
    public static String ERROR_CODE_7777 = "7777";
    /**
     * These fields are public and not final, and the aliases below copy their values at class
     * initialization, so reassigning one later does not change its aliases.
     */
    public static String ERROR_CODE_7778 = "7778";
    public static String ERROR_CODE_7779 = "7779";
    public static String ERROR_CODE_NEG_2201 = "-2201";
    public static String ERROR_CODE_NEG_1204 = "-1204";
    public static String ERROR_CODE_NEG_2420 = "-2420";
    public static String ERROR_CODE_NEG_2421 = "-2421";
    public static String ERROR_CODE_NEG_1205 = "-1205";
    // The names the screens read. 7777-7779 are the app's own codes for a failed request: no network,
    // a ServerException, any other failure (ResponseSubscriber.onError).
    public static String ERROR_CODE_NO_NET = ERROR_CODE_7777;
    public static String ERROR_CODE_SERVER = ERROR_CODE_7778;
    public static String ERROR_CODE_NET = ERROR_CODE_7779;
    public static String NETWORK_ERROR = ERROR_CODE_NET;
    public static String NETWORK_ERROR_CODE = ERROR_CODE_NET;
    // The server's: not enough MD, a prize pool cancelled or ended, muted and silent errors, and an
    // error whose message is shown in a dialog.
    public static String ERROR_CODE_MD_NOT_ENOUGH = ERROR_CODE_NEG_2201;
    /**
     * Several names carry the same value, so comparing a server code against any of them gives the
     * same result.
     */
    public static String CODE_MD_NOT_ENOUGH = ERROR_CODE_NEG_2201;
    public static String ERROR_MD_NOT_ENOUGH = ERROR_CODE_NEG_2201;
    public static String ERROR_CODE_D = ERROR_CODE_NEG_2201;
    public static String ERROR_JCS_CANCELED = ERROR_CODE_NEG_2420;
    public static String ERROR_CODE_F = ERROR_CODE_NEG_2420;
    public static String ERROR_JCS_ENDED = ERROR_CODE_NEG_2421;
    public static String ERROR_CODE_G = ERROR_CODE_NEG_2421;
    public static String ERROR_CODE_MUTED = ERROR_CODE_NEG_1204;
    public static String ERROR_CODE_SILENT = ERROR_CODE_NEG_1205;
    /**
     * Takes whatever ResultCodes.ERROR_CODE holds when this class is initialized.
     */
    public static String ERROR_CODE_ALERT = ResultCodes.ERROR_CODE;


    /**
     * Written by setEnvironment but not read by getNetworkType or getBaseUrl, which go to the
     * stored preference instead.
     */
    public static int currentEnvironment = -1; //当前环境

    // Network type: 1 = dev, 2 = test, 3 = release
    public static int getNetworkType() {
        // Starts from the "NETWORK_TYPE" value read through AppForegroundUtils, with 3 (release)
        // as the fallback.
        int defaultNetworkType = AppForegroundUtils.getIntOrDefault(BaseApplication.baseApplication, "NETWORK_TYPE", 3);
        // A stored positive preference wins; zero or a negative value, as when nothing has been
        // saved, keeps the default.
        if (PreferenceStore.getInt(BaseApplication.baseApplication,"NETWORK_TYPE") > 0){
            defaultNetworkType = PreferenceStore.getInt(BaseApplication.baseApplication,"NETWORK_TYPE");
        }
        return defaultNetworkType;
    }

    /**
     * Precondition: ApiClient.getInstance(1) must already have run, or instances.get(1) is null.
     */
    public static void setEnvironment(int type) {
        currentEnvironment = type;
        // Must be stored before getBaseUrl below runs, because getBaseUrl reads the environment
        // back from preferences.
        PreferenceStore.putInt2(BaseApplication.baseApplication,"NETWORK_TYPE",type);
        ApiClient api = ApiClient.instances.get(1);
        // The shared builder keeps its client and converters, and only its base URL is replaced
        // before building a new Retrofit.
        api.retrofit = api.retrofitBuilder.baseUrl(getBaseUrl(1)).build();
        api.apiService = api.retrofit.create(ApiService.class);
    }

    public static String getBaseUrl(int apiType) {
        String baseUrl = API_BASE_URL;
        // Type 2 selects resource hosts, and any other type uses the API hosts. For example, type
        // 2 with network type 2 gives RES_TEST_URL.
        switch (apiType) {
            case 1: // API
                switch (getNetworkType()) {
                    case 1:
                        baseUrl = API_DEV_URL;
                        break;
                    case 2:
                        baseUrl = API_TEST_URL;
                        break;
                    case 3:
                        baseUrl = API_BASE_URL;
                        break;
                    // A network type outside 1 to 3 leaves the initial API_BASE_URL, even for
                    // resource requests, so type 2 with network type 5 returns the API release
                    // URL.
                    default:
                        break;
                }
                break;
            case 2: // resources
                switch (getNetworkType()) {
                    case 1:
                        baseUrl = RES_DEV_URL;
                        break;
                    case 2:
                        baseUrl = RES_TEST_URL;
                        break;
                    case 3:
                        baseUrl = RES_BASE_URL;
                        break;
                    default:
                        break;
                }
                break;
            default:
                switch (getNetworkType()) {
                    case 1:
                        baseUrl = API_DEV_URL;
                        break;
                    case 2:
                        baseUrl = API_TEST_URL;
                        break;
                    case 3:
                        baseUrl = API_BASE_URL;
                        break;
                    default:
                        break;
                }
                break;
        }

        return baseUrl;
    }
}
