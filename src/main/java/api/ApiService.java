package api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The backend calls; each is a GET of a whole URL that ApiConfig gives.
 */
public interface ApiService {

    @GET
    Call<ResponseBody> fetchIp(@Url String url);

    @GET
    Call<ResponseBody> fetchFirst(@Url String url);

    @GET
    Call<ResponseBody> fetchSecond(@Url String url);

    @GET
    Call<ResponseBody> getAppData(@Url String url);

    @GET
    Call<ResponseBody> getIpInfo(@Url String url);
}
