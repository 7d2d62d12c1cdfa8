/*
 * Builds and caches one Retrofit ApiService per API type, all sharing one OkHttp disk cache.
 * getInstance creates an ApiClient lazily on first use of a type. Each request passes through the
 * offline-cache interceptor, then the header interceptor, then logging. The network interceptor
 * runs only for responses that actually come from the server. Requests opt into caching by
 * carrying a "cache" header. ServerUrls chooses the base URL, and ServerUrls.setEnvironment later
 * rebuilds the Retrofit of type 1 in place through the public retrofit and retrofitBuilder fields.
 */
package com.norvavex.new_prophet.common.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.NetworkUtils;
import com.norvavex.new_prophet.common.utils.ObjectUtils;
import com.norvavex.new_prophet.common.utils.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final int READ_TIMEOUT_MS = 10 * 1000;
    public static final int CONNECT_TIMEOUT_MS = 10 * 1000;

    /**
     * Static but reassigned by every constructor, so it holds the client of the most recently
     * built ApiClient.
     */
    public static OkHttpClient httpClient;

    /**
     * One disk cache for the whole process, shared by every ApiClient.
     */
    private static Cache sharedCache;

    /**
     * 60*60*24*2 = 172800 seconds, the staleness still accepted when reading from cache while
     * offline.
     */
    private static final long CACHE_MAX_AGE_SECONDS = 60 * 60 * 24 * 2; // 2 days max stale
    private static final int DEFAULT_MAX_AGE = 5;
    private static final String OFFLINE_CACHE_CONTROL = "only-if-cached, max-stale=" + CACHE_MAX_AGE_SECONDS;
    private static final String NO_CACHE_CONTROL = "max-age=" + 0;

    /**
     * Keyed by apiType (1 for the API, 2 for resources in ServerUrls.getBaseUrl); setEnvironment
     * expects key 1 to be present.
     */
    public static SparseArray<ApiClient> instances = new SparseArray<>(2);
    public ApiService apiService;
    public Retrofit retrofit;
    public Retrofit.Builder retrofitBuilder;

    public static void clearInstances() {
        // Emptying the old map before replacing it also clears it for any caller still holding a
        // reference; the next getInstance then builds fresh clients, which keep sharing the same
        // sharedCache.
        instances.clear();
        instances = new SparseArray<>(2);
    }

    private ApiClient(int apiType) {
        // Any failure here is only printed, so the fields can stay null and getInstance then
        // returns null for that type while keeping the instance cached.
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);


            File cacheDir = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
            // 1024*1024*100 bytes = 100 MiB; the size only takes effect on the first call because
            // the cache is created once per process.
            Cache cache = getSharedCache(cacheDir, 1024 * 1024 * 100);

            // Adds the JSON content type, auth token and user agent; retries the request up to twice
            Interceptor header = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request.Builder builder = chain.request().newBuilder();
                    builder.addHeader("Content-Type", "application/json");
                    // Uses the in-memory session token and falls back to the "token" preference
                    // when that token is empty.
                    builder.addHeader("Authentication", TextUtils.isEmpty(UserSession.getInstance().getToken())?PreferenceStore.getString(BaseApplication.getAppContext(), "token"): UserSession.getInstance().getToken());
                    builder.removeHeader("User-Agent");
                    builder.addHeader("User-Agent","Prophet"+"/"+ AppForegroundUtils.getVersionName(BaseApplication.getAppContext())+"/"+AppForegroundUtils.getVersionCode(BaseApplication.getAppContext())+" okhttp/3.6.0");
                    Request newRequest = builder.build();

                    Response response = null;
                    try {
                        // A failed proceed is retried with headers rebuilt from the original
                        // request, giving at most three attempts in all.
                        response = chain.proceed(newRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            response = chain.proceed(chain.request().newBuilder()
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("Authentication", TextUtils.isEmpty(UserSession.getInstance().getToken())?PreferenceStore.getString(BaseApplication.getAppContext(), "token"): UserSession.getInstance().getToken())
                                    .removeHeader("User-Agent")
                                    .addHeader("User-Agent","Prophet"+"/"+ AppForegroundUtils.getVersionName(BaseApplication.getAppContext())+"/"+AppForegroundUtils.getVersionCode(BaseApplication.getAppContext())+" okhttp/3.6.0")
                                    .build());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            // An exception from this last attempt is not caught and propagates to
                            // the caller of the chain.
                            response = chain.proceed(chain.request().newBuilder()
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("Authentication", TextUtils.isEmpty(UserSession.getInstance().getToken())?PreferenceStore.getString(BaseApplication.getAppContext(), "token"): UserSession.getInstance().getToken())
                                            .removeHeader("User-Agent")
                                            .addHeader("User-Agent", "Prophet" + "/" + AppForegroundUtils.getVersionName(BaseApplication.getAppContext()) + "/" + AppForegroundUtils.getVersionCode(BaseApplication.getAppContext()) + " okhttp/3.6.0")
                                            .build());
                        }
                    }
                    return response;
                }
            };

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp runs application interceptors in the order added and before its cache, and
            // network interceptors only after a cache miss, so offline requests are rewritten
            // before the cache lookup.
            builder.addNetworkInterceptor(networkCacheInterceptor)
                    .addInterceptor(offlineCacheInterceptor)
                    .addInterceptor(header)
                    .addInterceptor(logging);

            // retryOnConnectionFailure adds OkHttp's own connection retries beneath the header
            // interceptor's retries.
            httpClient = builder.readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS).connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS).retryOnConnectionFailure(true).cache(cache).build();

            // Dates map to a pattern such as 2020-01-31T08:00:00+0800, and serializeNulls writes
            // null fields as JSON null instead of dropping them.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create();
            retrofitBuilder = new Retrofit.Builder()
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(ServerUrls.getBaseUrl(apiType));

            retrofit = retrofitBuilder.build();
            apiService = retrofit.create(ApiService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so concurrent constructors cannot open two Cache objects on the same directory.
     */
    private static synchronized Cache getSharedCache(File cacheDir, long maxSize) {
        if (sharedCache == null) {
            sharedCache = new Cache(cacheDir, maxSize);
        }
        return sharedCache;
    }

    /**
     * Reuses the instance already stored for apiType and returns only its ApiService.
     */
    public static ApiService getInstance(int apiType) {
        ApiClient instance = instances.get(apiType);
        if (null == instance) {
            instance = new ApiClient(apiType);
            instances.put(apiType, instance);
        }

        return instance.apiService;
    }

    public static final Interceptor networkCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //get maxAge from request header
            String maxAge = chain.request().header("cache");
            // Runs after the server answers, so the header added below decides whether OkHttp
            // stores the response.
            Response originResponse = chain.proceed(chain.request());
            String cacheControl = originResponse.header("Cache-Control");
            // Applies only when the server sent no Cache-Control and the request asked for
            // caching. For example, "cache: 60" becomes "public, max-age=60", and the cached copy
            // is then served for 60 seconds.
            if (cacheControl == null && !ObjectUtils.isEmpty(maxAge)) {
                if (maxAge == null || "".equals(maxAge)) {
                    maxAge = DEFAULT_MAX_AGE +"";
                }
                return originResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            }
            return originResponse;
        }
    };

    public static final Interceptor offlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String maxAge = chain.request().header("cache");
            Request request = chain.request();
            // When offline, a request that carries a "cache" header is told to answer only from
            // cache, accepting entries up to 172800 seconds stale. Without such an entry, OkHttp
            // answers with a 504 instead of using the network.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext()) && !ObjectUtils.isEmpty(maxAge)) {
                request = request.newBuilder()
                        .header("Cache-Control",  "public, only-if-cached, max-stale=" + CACHE_MAX_AGE_SECONDS)
                        .build();
            }
            return chain.proceed(request);
        }
    };

    @NonNull
    public static String getCacheControl() {
        // Returns "max-age=0" when a network is available, forcing revalidation, and the offline
        // directive otherwise.
        return NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext()) ? NO_CACHE_CONTROL :
                OFFLINE_CACHE_CONTROL;
    }
}
