/*
 * Reads the JSON stored under the "current_config" preference, parses it with Gson as NGModel, and
 * returns that model's config field wrapped in Result.
 */
package com.dorralor;

import android.content.Context;

import com.google.gson.Gson;

public class NGUtil {

    public static class Result {
        public final String content;

        Result(String content) {
            this.content = content;
        }
    }

    /** The core's JSON for the current config. */
    public static Result getV2rayConfig(Context ctx) {
        NGModel model = new Gson().fromJson(NGConfig.getPrefs(ctx, "current_config", ""), NGModel.class);
        return new Result(model.config);
    }
}
