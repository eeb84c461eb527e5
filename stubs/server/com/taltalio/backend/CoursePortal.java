// Stand-in for the app's backend (not the app): the course part's portal calls on "/api/university/...":
// the school-style ("风采点滴") list of the user's organization and the pictures of one entry.
// Data: "schoolStyles" of the "course" section of backend-seed.json.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CoursePortal {

    private CoursePortal() {
    }

    static void university(Area area, BackendServer s) {
        JsonArray styles = s.seed.getAsJsonObject("course").getAsJsonArray("schoolStyles");
        area.on("portal/app/schoolMienList", c -> {
            area.user(c);
            PeixunArea.ensureImages(s);
            String schoolId = Area.need(c, "schoolId", "缺少学校");
            JsonArray out = new JsonArray();
            for (JsonElement e : styles) {
                JsonObject st = e.getAsJsonObject();
                if (!schoolId.equals(st.get("schoolId").getAsString())) continue;
                JsonObject v = st.deepCopy();
                v.remove("pictures");
                v.addProperty("imgTotal", st.getAsJsonArray("pictures").size());
                out.add(v);
            }
            return Area.page(c, out);
        });
        area.on("portal/app/schoolIndexImgList", c -> {
            area.user(c);
            String mienId = Area.need(c, "mienId", "缺少风采");
            for (JsonElement e : styles) {
                JsonObject st = e.getAsJsonObject();
                if (!mienId.equals(st.get("id").getAsString())) continue;
                JsonArray out = new JsonArray();
                for (JsonElement p : st.getAsJsonArray("pictures")) {
                    JsonObject v = p.getAsJsonObject().deepCopy();
                    v.addProperty("mienId", mienId);
                    out.add(v);
                }
                return Area.page(c, out);
            }
            throw Area.fail(10060, "风采不存在");
        });
    }
}
