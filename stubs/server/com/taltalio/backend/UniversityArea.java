// Stand-in for the app's backend (not the app): the portal, "/api/university/..." — the side menu
// (navigation list) of an organization, seeded in backend-seed.json.
package com.taltalio.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UniversityArea extends Area {

    public UniversityArea(BackendServer s) {
        super(s);
        MainHome.university(this, s);
        on("portal/getNavigationList/", c -> {
            user(c);
            JsonObject menus = s.seed.getAsJsonObject("navigation");
            if (s.organization(c.rest) == null) throw fail(10020, "机构不存在");
            String menu = menus.has(c.rest) ? menus.get(c.rest).toString() : "[]";
            return JsonParser.parseString(menu.replace("{files}", s.fileAddress()));
        });
        PxTraining.university(this, s);
        CoursePortal.university(this, s);
    }
}
