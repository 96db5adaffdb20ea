/*
 * Two cases for a query-type choice: a structured query, or none set.
 */
package com.google.firestore.v1;

public enum t0_2 {
  STRUCTURED_QUERY,
  QUERYTYPE_NOT_SET;
}
