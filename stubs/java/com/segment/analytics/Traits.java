// Stand-in for Segment's Traits (not served here): a user's traits, a plain map.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Traits extends LinkedHashMap<String, Object> {
}
