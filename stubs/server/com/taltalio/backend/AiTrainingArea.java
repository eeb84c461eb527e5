// Stand-in for the app's backend (not the app): the training portal, "/api/aiTraining/..." — the detail
// of a training material (实训资料) of the user's organization. Data: "materials" of backend-seed-res.json.
package com.taltalio.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AiTrainingArea extends Area {

    public AiTrainingArea(BackendServer s) {
        super(s);
        JsonObject data = MainSeed.load("/backend-seed-res.json");
        on("v1/app/cvechome/material/getMaterial", c -> {
            user(c);
            String id = need(c, "materialId", "缺少资料");
            for (JsonElement e : data.getAsJsonArray("materials")) {
                JsonObject m = e.getAsJsonObject();
                if (id.equals(m.get("materialId").getAsString())) {
                    m.addProperty("viewsNums", String.valueOf(m.get("viewsNums").getAsInt() + 1));
                    return m;
                }
            }
            throw fail(30010, "资料不存在");
        });
    }
}
