package me.ava.android.service.datastore.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/** A Parse "Organization" row: a searchable organisation and the place it stands for. */
@ParseClassName("Organization")
public class ParseOrganization extends ParseObject {

  public String getName() { return getString("name"); }

  public String getPlaceId() { return getString("placeId"); }
}
