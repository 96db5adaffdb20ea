// Stand-in for Segment's Properties (not served here): an event's properties, a plain map.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, Object> {
}
