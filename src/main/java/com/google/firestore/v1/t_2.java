package com.google.firestore.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class t_2 extends GeneratedMessageLite<t_2, t_2.a_2>
    implements u_2 {
  public static final int DOCUMENT_FIELD_NUMBER = 1;

  private static final t_2 DEFAULT_INSTANCE;
  private static volatile Parser<t_2> PARSER;
  public static final int READ_TIME_FIELD_NUMBER = 4;
  public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
  // Field names are looked up reflectively through the message info below.
  private int bitField0_;
  private String document_ = "";
  private Timestamp readTime_;
  private Internal.IntList removedTargetIds_ = GeneratedMessageLite.emptyIntList();
  private int removedTargetIdsMemoizedSerializedSize = -1;

  static {
    t_2 instance = new t_2();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(t_2.class, instance);
  }

  private t_2() {}

  public static t_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static a_2 newBuilder() {
    return (a_2) DEFAULT_INSTANCE.createBuilder();
  }

  public static a_2 newBuilder(t_2 prototype) {
    return (a_2) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class a_2
      extends GeneratedMessageLite.Builder<t_2, a_2>
      implements u_2 {

    // Invoked from dynamicMethod with a null argument.
    public a_2(s_2 marker) {
      this();
    }

    private a_2() {
      super(t_2.DEFAULT_INSTANCE);
    }

    public a_2 addAllRemovedTargetIds(Iterable<? extends Integer> values) {
      this.copyOnWrite();
      ((t_2) this.instance).addAllRemovedTargetIds(values);
      return this;
    }

    public a_2 addRemovedTargetIds(int i) {
      this.copyOnWrite();
      ((t_2) this.instance).addRemovedTargetIds(i);
      return this;
    }

    public a_2 clearDocument() {
      this.copyOnWrite();
      ((t_2) this.instance).clearDocument();
      return this;
    }

    public a_2 clearReadTime() {
      this.copyOnWrite();
      ((t_2) this.instance).clearReadTime();
      return this;
    }

    public a_2 clearRemovedTargetIds() {
      this.copyOnWrite();
      ((t_2) this.instance).clearRemovedTargetIds();
      return this;
    }

    @Override
    public String getDocument() {
      return ((t_2) this.instance).getDocument();
    }

    @Override
    public ByteString getDocumentBytes() {
      return ((t_2) this.instance).getDocumentBytes();
    }

    @Override
    public Timestamp getReadTime() {
      return ((t_2) this.instance).getReadTime();
    }

    @Override
    public int getRemovedTargetIds(int i) {
      return ((t_2) this.instance).getRemovedTargetIds(i);
    }

    @Override
    public int getRemovedTargetIdsCount() {
      return ((t_2) this.instance).getRemovedTargetIdsCount();
    }

    @Override
    public List<Integer> getRemovedTargetIdsList() {
      return Collections.unmodifiableList(((t_2) this.instance).getRemovedTargetIdsList());
    }

    @Override
    public boolean hasReadTime() {
      return ((t_2) this.instance).hasReadTime();
    }

    public a_2 mergeReadTime(Timestamp readTime) {
      this.copyOnWrite();
      ((t_2) this.instance).mergeReadTime(readTime);
      return this;
    }

    public a_2 setDocument(String value) {
      this.copyOnWrite();
      ((t_2) this.instance).setDocument(value);
      return this;
    }

    public a_2 setDocumentBytes(ByteString value) {
      this.copyOnWrite();
      ((t_2) this.instance).setDocumentBytes(value);
      return this;
    }

    public a_2 setReadTime(Timestamp value) {
      this.copyOnWrite();
      ((t_2) this.instance).setReadTime(value);
      return this;
    }

    public a_2 setReadTime(Timestamp.Builder builderForValue) {
      this.copyOnWrite();
      ((t_2) this.instance).setReadTime(builderForValue.build());
      return this;
    }

    public a_2 setRemovedTargetIds(int i, int value) {
      this.copyOnWrite();
      ((t_2) this.instance).setRemovedTargetIds(i, value);
      return this;
    }
  }

  private void addAllRemovedTargetIds(Iterable<? extends Integer> values) {
    this.ensureRemovedTargetIdsIsMutable();
    AbstractMessageLite.addAll(values, this.removedTargetIds_);
  }

  private void addRemovedTargetIds(int i) {
    this.ensureRemovedTargetIdsIsMutable();
    this.removedTargetIds_.addInt(i);
  }

  private void clearDocument() {
    this.document_ = t_2.getDefaultInstance().getDocument();
  }

  private void clearReadTime() {
    this.readTime_ = null;
    this.bitField0_ &= -2;
  }

  private void clearRemovedTargetIds() {
    this.removedTargetIds_ = GeneratedMessageLite.emptyIntList();
  }

  private void ensureRemovedTargetIdsIsMutable() {
    Internal.IntList tmp = this.removedTargetIds_;
    if (!tmp.isModifiable()) {
      this.removedTargetIds_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void mergeReadTime(Timestamp value) {
    value.getClass();
    Timestamp current = this.readTime_;
    if (current != null && current != Timestamp.getDefaultInstance()) {
      this.readTime_ = Timestamp.newBuilder(this.readTime_).mergeFrom(value).buildPartial();
    } else {
      this.readTime_ = value;
    }
    this.bitField0_ |= 1;
  }

  public static t_2 parseDelimitedFrom(InputStream in) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(t_2.DEFAULT_INSTANCE, in);
  }

  public static t_2 parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return
        GeneratedMessageLite.parseDelimitedFrom(t_2.DEFAULT_INSTANCE, in, extensionRegistry);
  }

  public static t_2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, data);
  }

  public static t_2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static t_2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, data);
  }

  public static t_2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static t_2 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, input);
  }

  public static t_2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static t_2 parseFrom(InputStream in) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, in);
  }

  public static t_2 parseFrom(InputStream in, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, in, extensionRegistry);
  }

  public static t_2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, data);
  }

  public static t_2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(t_2.DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<t_2> parser() {
    return t_2.DEFAULT_INSTANCE.getParserForType();
  }

  private void setDocument(String value) {
    value.getClass();
    this.document_ = value;
  }

  private void setDocumentBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.document_ = value.toStringUtf8();
  }

  private void setReadTime(Timestamp value) {
    value.getClass();
    this.readTime_ = value;
    this.bitField0_ |= 1;
  }

  private void setRemovedTargetIds(int i, int value) {
    this.ensureRemovedTargetIdsIsMutable();
    this.removedTargetIds_.setInt(i, value);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite.newMessageInfo(t_2.DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0006\u0003\u0000\u0001\u0000\u0001\u0208\u0004\u1009\u0000\u0006\'", new Object[]{"bitField0_", "document_", "readTime_", "removedTargetIds_"});
      case NEW_MUTABLE_INSTANCE:
        return new t_2();
      case NEW_BUILDER:
        return new a_2(null);
      case GET_DEFAULT_INSTANCE:
        return t_2.DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<t_2> parser = t_2.PARSER;
        if (parser == null) {
          synchronized (t_2.class) {
            parser = t_2.PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<t_2>(t_2.DEFAULT_INSTANCE);
              t_2.PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        break;
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public String getDocument() {
    return this.document_;
  }

  @Override
  public ByteString getDocumentBytes() {
    return ByteString.copyFromUtf8(this.document_);
  }

  @Override
  public Timestamp getReadTime() {
    Timestamp timestamp = this.readTime_;
    return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
  }

  @Override
  public int getRemovedTargetIds(int i) {
    return this.removedTargetIds_.getInt(i);
  }

  @Override
  public int getRemovedTargetIdsCount() {
    return this.removedTargetIds_.size();
  }

  @Override
  public List<Integer> getRemovedTargetIdsList() {
    return this.removedTargetIds_;
  }

  @Override
  public boolean hasReadTime() {
    return (this.bitField0_ & 1) != 0;
  }
}
