package com.calvodex.sdp.preferences.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class TreeNode extends
    GeneratedMessageLite<TreeNode, TreeNode.Builder> implements
    TreeNodeOrBuilder {
  private TreeNode() {}
  private int kindCase_ = 0;
  private Object kind_;
  public enum KindCase {
    STRING_VALUE(1),
    INT_VALUE(2),
    BOOL_VALUE(3),
    DOUBLE_VALUE(4),
    BYTES_VALUE(5),
    KIND_NOT_SET(0);
    private final int value;
    private KindCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static KindCase valueOf(int value) {
      return forNumber(value);
    }

    public static KindCase forNumber(int value) {
      switch (value) {
        case 1: return STRING_VALUE;
        case 2: return INT_VALUE;
        case 3: return BOOL_VALUE;
        case 4: return DOUBLE_VALUE;
        case 5: return BYTES_VALUE;
        case 0: return KIND_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public KindCase
  getKindCase() {
    return KindCase.forNumber(
        kindCase_);
  }

  private void clearKind() {
    kindCase_ = 0;
    kind_ = null;
  }

  public static final int STRING_VALUE_FIELD_NUMBER = 1;
  /**
   * <pre>
   * Primitives (leaves)
   * </pre>
   *
   * <code>string string_value = 1;</code>
   * @return Whether the stringValue field is set.
   */
  @Override
  public boolean hasStringValue() {
    return kindCase_ == 1;
  }
  /**
   * <pre>
   * Primitives (leaves)
   * </pre>
   *
   * <code>string string_value = 1;</code>
   * @return The stringValue.
   */
  @Override
  public String getStringValue() {
    String ref = "";
    if (kindCase_ == 1) {
      ref = (String) kind_;
    }
    return ref;
  }
  /**
   * <pre>
   * Primitives (leaves)
   * </pre>
   *
   * <code>string string_value = 1;</code>
   * @return The bytes for stringValue.
   */
  @Override
  public com.google.protobuf.ByteString
      getStringValueBytes() {
    com.google.protobuf.ByteString bs = com.google.protobuf.ByteString.copyFromUtf8(
        kindCase_ == 1 ? (String) kind_ : "");
    return bs;
  }
  /**
   * <pre>
   * Primitives (leaves)
   * </pre>
   *
   * <code>string string_value = 1;</code>
   * @param value The stringValue to set.
   */
  private void setStringValue(
      String value) {
    value.getClass();
  kindCase_ = 1;
    kind_ = value;
  }
  /**
   * <pre>
   * Primitives (leaves)
   * </pre>
   *
   * <code>string string_value = 1;</code>
   */
  private void clearStringValue() {
    if (kindCase_ == 1) {
      kindCase_ = 0;
      kind_ = null;
    }
  }
  /**
   * <pre>
   * Primitives (leaves)
   * </pre>
   *
   * <code>string string_value = 1;</code>
   * @param value The bytes for stringValue to set.
   */
  private void setStringValueBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    kind_ = value.toStringUtf8();
    kindCase_ = 1;
  }

  public static final int INT_VALUE_FIELD_NUMBER = 2;
  /**
   * <code>int64 int_value = 2;</code>
   * @return Whether the intValue field is set.
   */
  @Override
  public boolean hasIntValue() {
    return kindCase_ == 2;
  }
  /**
   * <code>int64 int_value = 2;</code>
   * @return The intValue.
   */
  @Override
  public long getIntValue() {
    if (kindCase_ == 2) {
      return (Long) kind_;
    }
    return 0L;
  }
  /**
   * <code>int64 int_value = 2;</code>
   * @param value The intValue to set.
   */
  private void setIntValue(long value) {

    kindCase_ = 2;
    kind_ = value;
  }
  /**
   * <code>int64 int_value = 2;</code>
   */
  private void clearIntValue() {
    if (kindCase_ == 2) {
      kindCase_ = 0;
      kind_ = null;
    }
  }

  public static final int BOOL_VALUE_FIELD_NUMBER = 3;
  /**
   * <code>bool bool_value = 3;</code>
   * @return Whether the boolValue field is set.
   */
  @Override
  public boolean hasBoolValue() {
    return kindCase_ == 3;
  }
  /**
   * <code>bool bool_value = 3;</code>
   * @return The boolValue.
   */
  @Override
  public boolean getBoolValue() {
    if (kindCase_ == 3) {
      return (Boolean) kind_;
    }
    return false;
  }
  /**
   * <code>bool bool_value = 3;</code>
   * @param value The boolValue to set.
   */
  private void setBoolValue(boolean value) {
    kindCase_ = 3;
    kind_ = value;
  }
  /**
   * <code>bool bool_value = 3;</code>
   */
  private void clearBoolValue() {
    if (kindCase_ == 3) {
      kindCase_ = 0;
      kind_ = null;
    }
  }

  public static final int DOUBLE_VALUE_FIELD_NUMBER = 4;
  /**
   * <code>double double_value = 4;</code>
   * @return Whether the doubleValue field is set.
   */
  @Override
  public boolean hasDoubleValue() {
    return kindCase_ == 4;
  }
  /**
   * <code>double double_value = 4;</code>
   * @return The doubleValue.
   */
  @Override
  public double getDoubleValue() {
    if (kindCase_ == 4) {
      return (Double) kind_;
    }
    return 0D;
  }
  /**
   * <code>double double_value = 4;</code>
   * @param value The doubleValue to set.
   */
  private void setDoubleValue(double value) {
    kindCase_ = 4;
    kind_ = value;
  }
  /**
   * <code>double double_value = 4;</code>
   */
  private void clearDoubleValue() {
    if (kindCase_ == 4) {
      kindCase_ = 0;
      kind_ = null;
    }
  }

  public static final int BYTES_VALUE_FIELD_NUMBER = 5;
  /**
   * <code>bytes bytes_value = 5;</code>
   * @return Whether the bytesValue field is set.
   */
  @Override
  public boolean hasBytesValue() {
    return kindCase_ == 5;
  }
  /**
   * <code>bytes bytes_value = 5;</code>
   * @return The bytesValue.
   */
  @Override
  public com.google.protobuf.ByteString getBytesValue() {
    if (kindCase_ == 5) {
      return (com.google.protobuf.ByteString) kind_;
    }
    return com.google.protobuf.ByteString.EMPTY;
  }
  /**
   * <code>bytes bytes_value = 5;</code>
   * @param value The bytesValue to set.
   */
  private void setBytesValue(com.google.protobuf.ByteString value) {
    value.getClass();
  kindCase_ = 5;
    kind_ = value;
  }
  /**
   * <code>bytes bytes_value = 5;</code>
   */
  private void clearBytesValue() {
    if (kindCase_ == 5) {
      kindCase_ = 0;
      kind_ = null;
    }
  }

  public static final int CHILDREN_FIELD_NUMBER = 10;
  public static final class ChildrenDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        String, TreeNode> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<String, TreeNode>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                TreeNode.getDefaultInstance());

    private ChildrenDefaultEntryHolder() {}
  }

  private com.google.protobuf.MapFieldLite<
      String, TreeNode> children_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<String, TreeNode>
  internalGetChildren() {
    return children_;
  }
  private com.google.protobuf.MapFieldLite<String, TreeNode>
  internalGetMutableChildren() {
    if (!children_.isMutable()) {
      children_ = children_.mutableCopy();
    }
    return children_;
  }
  @Override
  public int getChildrenCount() {
    return internalGetChildren().size();
  }
  /**
   * <pre>
   * Composite
   * </pre>
   *
   * <code>map&lt;string, TreeNode&gt; children = 10;</code>
   */
  @Override
  public boolean containsChildren(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetChildren().containsKey(key);
  }
  /**
   * Use {@link #getChildrenMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, TreeNode> getChildren() {
    return getChildrenMap();
  }
  /**
   * <pre>
   * Composite
   * </pre>
   *
   * <code>map&lt;string, TreeNode&gt; children = 10;</code>
   */
  @Override
  public java.util.Map<String, TreeNode> getChildrenMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetChildren());
  }
  /**
   * <pre>
   * Composite
   * </pre>
   *
   * <code>map&lt;string, TreeNode&gt; children = 10;</code>
   */
  @Override

  public TreeNode getChildrenOrDefault(
      String key,
      TreeNode defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, TreeNode> map =
        internalGetChildren();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * Composite
   * </pre>
   *
   * <code>map&lt;string, TreeNode&gt; children = 10;</code>
   */
  @Override

  public TreeNode getChildrenOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<String, TreeNode> map =
        internalGetChildren();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }
  private java.util.Map<String, TreeNode>
  getMutableChildrenMap() {
    return internalGetMutableChildren();
  }
  public static TreeNode parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TreeNode parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TreeNode parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TreeNode parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TreeNode parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TreeNode parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TreeNode parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TreeNode parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TreeNode parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TreeNode parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TreeNode parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TreeNode parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(TreeNode prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * عقدة عامة قابلة للتكرار — يمكن أن تكون ورقة أو مجموعة
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          TreeNode, Builder> implements
      TreeNodeOrBuilder {
    // Construct using com.calvodex.sdp.preferences.proto.TreeNode.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public KindCase
        getKindCase() {
      return instance.getKindCase();
    }

    public Builder clearKind() {
      copyOnWrite();
      instance.clearKind();
      return this;
    }


    /**
     * <pre>
     * Primitives (leaves)
     * </pre>
     *
     * <code>string string_value = 1;</code>
     * @return Whether the stringValue field is set.
     */
    @Override
    public boolean hasStringValue() {
      return instance.hasStringValue();
    }
    /**
     * <pre>
     * Primitives (leaves)
     * </pre>
     *
     * <code>string string_value = 1;</code>
     * @return The stringValue.
     */
    @Override
    public String getStringValue() {
      return instance.getStringValue();
    }
    /**
     * <pre>
     * Primitives (leaves)
     * </pre>
     *
     * <code>string string_value = 1;</code>
     * @return The bytes for stringValue.
     */
    @Override
    public com.google.protobuf.ByteString
        getStringValueBytes() {
      return instance.getStringValueBytes();
    }
    /**
     * <pre>
     * Primitives (leaves)
     * </pre>
     *
     * <code>string string_value = 1;</code>
     * @param value The stringValue to set.
     * @return This builder for chaining.
     */
    public Builder setStringValue(
        String value) {
      copyOnWrite();
      instance.setStringValue(value);
      return this;
    }
    /**
     * <pre>
     * Primitives (leaves)
     * </pre>
     *
     * <code>string string_value = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearStringValue() {
      copyOnWrite();
      instance.clearStringValue();
      return this;
    }
    /**
     * <pre>
     * Primitives (leaves)
     * </pre>
     *
     * <code>string string_value = 1;</code>
     * @param value The bytes for stringValue to set.
     * @return This builder for chaining.
     */
    public Builder setStringValueBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setStringValueBytes(value);
      return this;
    }

    /**
     * <code>int64 int_value = 2;</code>
     * @return Whether the intValue field is set.
     */
    @Override
    public boolean hasIntValue() {
      return instance.hasIntValue();
    }
    /**
     * <code>int64 int_value = 2;</code>
     * @return The intValue.
     */
    @Override
    public long getIntValue() {
      return instance.getIntValue();
    }
    /**
     * <code>int64 int_value = 2;</code>
     * @param value The intValue to set.
     * @return This builder for chaining.
     */
    public Builder setIntValue(long value) {
      copyOnWrite();
      instance.setIntValue(value);
      return this;
    }
    /**
     * <code>int64 int_value = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearIntValue() {
      copyOnWrite();
      instance.clearIntValue();
      return this;
    }

    /**
     * <code>bool bool_value = 3;</code>
     * @return Whether the boolValue field is set.
     */
    @Override
    public boolean hasBoolValue() {
      return instance.hasBoolValue();
    }
    /**
     * <code>bool bool_value = 3;</code>
     * @return The boolValue.
     */
    @Override
    public boolean getBoolValue() {
      return instance.getBoolValue();
    }
    /**
     * <code>bool bool_value = 3;</code>
     * @param value The boolValue to set.
     * @return This builder for chaining.
     */
    public Builder setBoolValue(boolean value) {
      copyOnWrite();
      instance.setBoolValue(value);
      return this;
    }
    /**
     * <code>bool bool_value = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearBoolValue() {
      copyOnWrite();
      instance.clearBoolValue();
      return this;
    }

    /**
     * <code>double double_value = 4;</code>
     * @return Whether the doubleValue field is set.
     */
    @Override
    public boolean hasDoubleValue() {
      return instance.hasDoubleValue();
    }
    /**
     * <code>double double_value = 4;</code>
     * @return The doubleValue.
     */
    @Override
    public double getDoubleValue() {
      return instance.getDoubleValue();
    }
    /**
     * <code>double double_value = 4;</code>
     * @param value The doubleValue to set.
     * @return This builder for chaining.
     */
    public Builder setDoubleValue(double value) {
      copyOnWrite();
      instance.setDoubleValue(value);
      return this;
    }
    /**
     * <code>double double_value = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDoubleValue() {
      copyOnWrite();
      instance.clearDoubleValue();
      return this;
    }

    /**
     * <code>bytes bytes_value = 5;</code>
     * @return Whether the bytesValue field is set.
     */
    @Override
    public boolean hasBytesValue() {
      return instance.hasBytesValue();
    }
    /**
     * <code>bytes bytes_value = 5;</code>
     * @return The bytesValue.
     */
    @Override
    public com.google.protobuf.ByteString getBytesValue() {
      return instance.getBytesValue();
    }
    /**
     * <code>bytes bytes_value = 5;</code>
     * @param value The bytesValue to set.
     * @return This builder for chaining.
     */
    public Builder setBytesValue(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBytesValue(value);
      return this;
    }
    /**
     * <code>bytes bytes_value = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearBytesValue() {
      copyOnWrite();
      instance.clearBytesValue();
      return this;
    }

    /**
     * <pre>
     * Composite
     * </pre>
     *
     * <code>map&lt;string, TreeNode&gt; children = 10;</code>
     */
    @Override
    public int getChildrenCount() {
      return instance.getChildrenMap().size();
    }
    /**
     * <pre>
     * Composite
     * </pre>
     *
     * <code>map&lt;string, TreeNode&gt; children = 10;</code>
     */
    @Override
    public boolean containsChildren(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return instance.getChildrenMap().containsKey(key);
    }
    /**
     * Use {@link #getChildrenMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, TreeNode> getChildren() {
      return getChildrenMap();
    }
    /**
     * <pre>
     * Composite
     * </pre>
     *
     * <code>map&lt;string, TreeNode&gt; children = 10;</code>
     */
    @Override
    public java.util.Map<String, TreeNode> getChildrenMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getChildrenMap());
    }
    /**
     * <pre>
     * Composite
     * </pre>
     *
     * <code>map&lt;string, TreeNode&gt; children = 10;</code>
     */
    @Override

    public TreeNode getChildrenOrDefault(
        String key,
        TreeNode defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, TreeNode> map =
          instance.getChildrenMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * Composite
     * </pre>
     *
     * <code>map&lt;string, TreeNode&gt; children = 10;</code>
     */
    @Override

    public TreeNode getChildrenOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, TreeNode> map =
          instance.getChildrenMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearChildren() {
      copyOnWrite();
      instance.getMutableChildrenMap().clear();
      return this;
    }
    /**
     * <pre>
     * Composite
     * </pre>
     *
     * <code>map&lt;string, TreeNode&gt; children = 10;</code>
     */

    public Builder removeChildren(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableChildrenMap().remove(key);
      return this;
    }
    /**
     * <pre>
     * Composite
     * </pre>
     *
     * <code>map&lt;string, TreeNode&gt; children = 10;</code>
     */
    public Builder putChildren(
        String key,
        TreeNode value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableChildrenMap().put(key, value);
      return this;
    }
    /**
     * <pre>
     * Composite
     * </pre>
     *
     * <code>map&lt;string, TreeNode&gt; children = 10;</code>
     */

    public Builder putAllChildren(
        java.util.Map<String, TreeNode> values) {
      copyOnWrite();
      instance.getMutableChildrenMap().putAll(values);
      return this;
    }
  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TreeNode();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "kind_",
            "kindCase_",
            "children_",
            ChildrenDefaultEntryHolder.defaultEntry,
          };
          String info =
              "\u0000\u0006\u0001\u0000\u0001\n\u0006\u0001\u0000\u0000\u0001\u023b\u0000" +
              "\u00025\u0000\u0003:\u0000\u00043\u0000\u0005=\u0000\n2";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<TreeNode> parser = PARSER;
        if (parser == null) {
          synchronized (TreeNode.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<TreeNode>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    }
    throw new NullPointerException();
  }


  private static final TreeNode DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TreeNode();
    GeneratedMessageLite.registerDefaultInstance(
      TreeNode.class, DEFAULT_INSTANCE);
  }

  public static TreeNode getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TreeNode> PARSER;

  public static com.google.protobuf.Parser<TreeNode> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
