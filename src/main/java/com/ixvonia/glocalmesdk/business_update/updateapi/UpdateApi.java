package com.ixvonia.glocalmesdk.business_update.updateapi;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The update server at the configured update URL. */
public interface UpdateApi {
    /**
     * GET {updateUrl}?SID=..&CFG=..&VER={app versionCode}. Plain-text answer: empty when VER is the
     * latest, else "DESC=<text>&SIZE=<bytes>", optionally followed by "&VERSION=<latest version>",
     * "&FORCE=1" (the update is required) and "&URL=<apk address>".
     */
    @GET(".")
    Observable<ResponseBody> checkUpdate(@Query("SID") String sid, @Query("CFG") String cfg, @Query("VER") int versionCode);
}
