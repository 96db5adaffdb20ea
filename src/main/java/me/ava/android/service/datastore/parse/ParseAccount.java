/*
 * Maps a Parse Account object's keys to typed getters and setters and converts it into the app's
 * Account; setters change only the local object until it is saved. toAccount builds the sign-in
 * methods from the emails map and the phone number, and it reads the hearing profile from the
 * linked profile only once that profile's data is fetched.
 */
package me.ava.android.service.datastore.parse;

import account3.Account;
import account3.AccountStatus;
import account3.AuthMethod;
import account3.AuthProvider;
import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Parse "Account" row of the signed-in user: ids, names, photo, the sign-in emails by provider
 * and the hearing profile.
 */
@ParseClassName("Account")
public class ParseAccount extends ParseObject {

  public String getAvaId() { return getString("avaId"); }

  public String getAvaName() { return getString("avaName"); }

  public void setAvaName(String avaName) { put("avaName", avaName); }

  public String getUserName() { return getString("userName"); }

  public void setUserName(String userName) { put("userName", userName); }

  public ParseFile getUserPhoto() { return getParseFile("userPhoto"); }

  /** A null photo removes it. */
  public void setUserPhoto(ParseFile photo) {
    // Parse's put rejects null, so clearing the photo removes the key.
    if (photo == null) remove("userPhoto");
    else put("userPhoto", photo);
  }

  /** The sign-in emails keyed by provider ("password" for an email and password). */
  public Map<String, Object> getEmails() { return getMap("emails"); }

  public void setEmails(Map<String, String> emails) { put("emails", emails); }

  /**
   * The linked profile may be a pointer whose fields aren't fetched, and toAccount checks for that
   * before reading it.
   */
  public ParseProfile getProfile() { return (ParseProfile) getParseObject("profile"); }

  public void setProfile(ParseProfile profile) { put("profile", profile); }

  /** The account as the app keeps it; missing values are empty. */
  public Account toAccount() {
    List<AuthMethod> methods = new ArrayList<>();
    Map<String, Object> emails = getEmails();
    if (emails != null) {
      for (Map.Entry<String, Object> entry : emails.entrySet()) {
        // Non-string values are skipped, and each key is checked against every provider, so
        // {"password": "e", "x": 5} gives one EMAIL method.
        if (!(entry.getValue() instanceof String)) continue;
        for (AuthProvider provider : AuthProvider.values()) {
          if (provider.getValue().equals(entry.getKey()) || (provider == AuthProvider.EMAIL && "password".equals(entry.getKey()))) {
            methods.add(new AuthMethod(provider, (String) entry.getValue()));
          }
        }
      }
    }
    String phone = getString("phoneNumber");
    // The phone method goes after all the email methods.
    if (phone != null) methods.add(new AuthMethod(AuthProvider.PHONE_NUMBER, phone));
    ParseFile photo = getUserPhoto();
    ParseProfile profile = getProfile();
    // An absent or unfetched profile passes null to valueOf.
    AccountStatus status = AccountStatus.Companion.valueOf(profile == null || !profile.isDataAvailable() ? null : profile.getHearingProfile());
    return new Account(orEmpty(getAvaId()), orEmpty(getAvaName()), methods, orEmpty(getString("facebookUserId")),
        orEmpty(getString("firebaseAuthUID")), orEmpty(getUserName()), photo == null ? "" : orEmpty(photo.getUrl()), status);
  }

  private static String orEmpty(String value) { return value == null ? "" : value; }
}
