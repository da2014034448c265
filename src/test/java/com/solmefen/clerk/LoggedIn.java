package com.solmefen.clerk;

import com.google.gson.Gson;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.server.StandInServer;

/** Caches a user of the stand-in server as logged in, as the login screen does. */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static void as(StandInServer server, String phone) {
        PersonalInfo info = new Gson().fromJson(server.user(phone), PersonalInfo.class);
        Cache.setUserId(info.getUserId());
        Cache.setPersonalInfo(info);
    }
}
