/*
 * Read access to a repeated string field of a message: each entry by index or as a ByteString, the
 * count, or the whole list.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface s0_2 extends MessageLiteOrBuilder {
  String getDocuments(int index);
  
  ByteString getDocumentsBytes(int index);
  
  int getDocumentsCount();
  
  List<String> getDocumentsList();
}
