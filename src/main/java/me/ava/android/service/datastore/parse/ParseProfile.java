package me.ava.android.service.datastore.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/** The Parse "Profile" row of an account: its hearing profile number. */
@ParseClassName("Profile")
public class ParseProfile extends ParseObject {

  public Integer getHearingProfile() { return has("hearingProfile") ? getInt("hearingProfile") : null; }

  public void setHearingProfile(Integer hearingProfile) { put("hearingProfile", hearingProfile); }
}
