/*
 * Creates Retrofit service proxies for the news backend. retrofitBuilder combines the base
 * address, an OkHttp client and a Gson converter whose single custom adapter turns date strings
 * into Date objects. getRetrofit builds from it on first use, and each service method asks that
 * Retrofit for a new proxy.
 */
package selsano.android.app.api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the base address in the system property api.url, which defaults
 * to END_POINT_URL. The Gson setup and the Retrofit instance are each created once per API object
 * and then reused.
 */
public class API {
    /**
     * Used only when the api.url system property is unset; Retrofit rejects a base address that
     * does not end in a slash, and this one does.
     */
    public static final String END_POINT_URL = "https://news-portal.example/rss/api/";
    /**
     * Year, month and day joined by dashes, then 24-hour hours, minutes and seconds; a string
     * without the time part fails to parse, and the field then becomes null.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Shared by every API instance. Incoming date strings must match DATE_PATTERN. SimpleDateFormat
     * is not thread-safe, so responses parsed on several threads take turns with it.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);

    private GsonBuilder gsonBuilder;

    private Retrofit retrofit;

    /**
     * Reads api.url at build time, so the property must be set before this instance first builds
     * its Retrofit.
     */
    protected Retrofit.Builder retrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", END_POINT_URL))
                .client(getOKHttpClient())
                .addConverterFactory(GsonConverterFactory.create(getGsonBuilder().create()));
    }

    protected GsonBuilder getGsonBuilder() {
        if (gsonBuilder == null) {
            gsonBuilder = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        @Override
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            Date date = null;
                            // A ParseException is swallowed, so a bad date leaves the field null
                            // instead of failing the whole response; the format uses the default
                            // locale and time zone.
                            try {
                                synchronized (DATE_FORMAT) {
                                    date = DATE_FORMAT.parse(json.getAsString());
                                }
                            } catch (ParseException e) {
                            }
                            return date;
                        }
                    });
        }

        return gsonBuilder;
    }

    /**
     * Static and not cached: each call builds a new client, and at level NONE the interceptor logs
     * nothing.
     */
    public static OkHttpClient getOKHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }

    /**
     * Built on the first call and reused afterwards, so api.url changes after that have no effect
     * on this instance.
     */
    protected Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = retrofitBuilder().build();
        }
        return retrofit;
    }

    /**
     * Each call creates a new proxy; all proxies share this instance's client and converter.
     */
    public CategoryService categoryService() {
        return getRetrofit().create(CategoryService.class);
    }

    public NewsService newsService() {
        return getRetrofit().create(NewsService.class);
    }

    public SearchService searchService() {
        return getRetrofit().create(SearchService.class);
    }

}
