package com.google.firestore.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface r extends MessageLiteOrBuilder {
  n_2 getDocument();
  
  int getRemovedTargetIds(int index);
  
  int getRemovedTargetIdsCount();
  
  List<Integer> getRemovedTargetIdsList();
  
  int getTargetIds(int index);
  
  int getTargetIdsCount();
  
  List<Integer> getTargetIdsList();
  
  boolean hasDocument();
}
