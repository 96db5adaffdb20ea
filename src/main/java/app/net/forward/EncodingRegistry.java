package app.net.forward;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of message encodings. Each registry copies the entries of a parent registry and adds or
 * replaces one codec; the names of the advertised encodings are kept as comma-separated ASCII bytes.
 */
public final class EncodingRegistry {

  /**
   * Built in three steps: an empty registry, then Codec(1) advertised, then IDENTITY not
   * advertised. Entries keep that order.
   */
  public static final EncodingRegistry DEFAULT;
  public static final Joiner COMMA_JOINER = Joiner.on(',');

  static {
    EncodingRegistry local = new EncodingRegistry();
    EncodingRegistry derived = new EncodingRegistry(new Codec(1), true, local);
    DEFAULT = new EncodingRegistry(Codec.IDENTITY, false /* advertised */, derived);
  }

  public final Map<String, EncodingEntry> entries;
  public final byte[] advertisedNames;

  public EncodingRegistry() {
    entries = new LinkedHashMap(0);
    advertisedNames = new byte[0];
  }

  public EncodingRegistry(Codec codec, boolean advertised, EncodingRegistry parent) {
    String name = codec.name();
    // Advertised names are joined with commas below, so a comma inside one name would read as two
    // names.
    Preconditions.checkArgument(!name.contains(","), "Comma is currently not allowed in message encoding");

    // Create an immutable copy of our entries.
    int size = parent.entries.size();
    // The capacity is the parent's size plus one only for a new name. A parent with 2 entries gets
    // 3 for a new name and stays at 2 for a replaced one.
    if (!parent.entries.containsKey(codec.name())) {
      size++;
    }
    Map<String, EncodingEntry> newEntries = new LinkedHashMap(size);

    for (EncodingEntry entry : parent.entries.values()) {
      // Do not add entries that this encoding effectively overrides.
      String n = entry.codec.name();
      // The entry being replaced is skipped here and put last, so an overriding codec moves to the
      // end of the order.
      if (!n.equals(name)) {
        newEntries.put(n, new EncodingEntry(entry.codec, entry.advertised));
      }
    }
    newEntries.put(name, new EncodingEntry(codec, advertised));
    entries = Collections.unmodifiableMap(newEntries);

    final Set<String> advertisedEncodings = new HashSet(entries.size());
    for (Map.Entry<String, EncodingEntry> e : entries.entrySet()) {
      if (e.getValue().advertised) {
        advertisedEncodings.add(e.getKey());
      }
    }
    Set<String> advertisedSet = Collections.unmodifiableSet(advertisedEncodings);
    // Name order follows HashSet iteration, not the order of the entries.
    advertisedNames = COMMA_JOINER.join(advertisedSet).getBytes(Charset.forName("US-ASCII"));
  }
}
