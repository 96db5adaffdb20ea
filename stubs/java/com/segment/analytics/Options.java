// Stand-in for Segment's Options (not served here): per-call options; the app passes none.
package com.segment.analytics;

public class Options {
}
