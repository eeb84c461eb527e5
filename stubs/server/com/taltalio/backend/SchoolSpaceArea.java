// Stand-in for the app's backend (not the app): the school space, "/api/schoolSpace/..." — the
// resource-library home (banner, course modules, their courses, school info); see MainHome.
package com.taltalio.backend;

public class SchoolSpaceArea extends Area {

    public SchoolSpaceArea(BackendServer s) {
        super(s);
        MainHome.schoolSpace(this, s);
    }
}
